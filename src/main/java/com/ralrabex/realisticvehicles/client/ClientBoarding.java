package com.ralrabex.realisticvehicles.client;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.network.BoardingHoldMessage;
import com.ralrabex.realisticvehicles.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;

/**
 * Hold-to-board on the CLIENT. Detects whether the use key is being held while looking
 * at a vehicle within reach and streams that hold to the server. Only an actual
 * {@link VehicleEntity} ever qualifies (strict instance check). Progress is shown as a
 * small action-bar note.
 */
public class ClientBoarding {
    /** Ticks of holding that make up 100% on the progress bar. */
    private static final int HOLD_TICKS = 70;
    /** Reach for picking the vehicle, in blocks. */
    private static final double REACH = 5.0D;

    /**
     * -1 means no vehicle is being held.
     */
    private static int holdId = -1;
    private static int holdTicks = 0;

    // throttled so the server isn't flooded when the answer hasn't changed
    private static int sendCounter = 0;
    /**
     * -2 can never equal a real id or the -1 "none" id, so the first tick always sends a message.
     */
    private static int lastSentId = -2;
    private static boolean lastSentHolding = false;

    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            reset();
            return;
        }

        Entity target = pickVehicle(mc);
        // Boarding is only wanted while the use key is down, the target is a VehicleEntity, the
        // player is not already riding, and the target is closer than REACH.
        boolean want = mc.f_91066_.f_92095_.m_90857_()
                && target instanceof VehicleEntity
                && mc.f_91074_.m_20202_() == null
                && mc.f_91074_.m_20270_(target) < REACH;
        int id = want ? target.m_19879_() : -1;

        // The count only continues on the same target; switching to another vehicle restarts it at
        // 1.
        if (want && id == holdId) {
            holdTicks++;
        } else {
            holdId = id;
            holdTicks = want ? 1 : 0;
        }

        // signal the server while we hold
        // Sends on any change of hold state or target, and every 10th tick while holding.
        // sendCounter only advances while holding.
        if (want != lastSentHolding || id != lastSentId || (want && ++sendCounter % 10 == 0)) {
            lastSentHolding = want;
            lastSentId = id;
            ModNetwork.CHANNEL.sendToServer(new BoardingHoldMessage(id, want));
        }

        // small, occasional, action-bar note
        if (want) {
            // The bar appears on the first two ticks, then every 5th tick. For example, 35 ticks
            // gives 50% and 5 filled cells; from 70 ticks on it stays at 100%.
            if (holdTicks % 5 == 0 || holdTicks <= 2) {
                int pct = Math.min(100, holdTicks * 100 / HOLD_TICKS);
                int filled = pct / 10;
                StringBuilder bar = new StringBuilder();
                for (int i = 0; i < 10; i++) bar.append(i < filled ? '█' : '░');
                mc.f_91074_.m_5661_(Component.m_237115_("msg.realisticvehicles.boarding")
                        .m_130946_(" " + bar + " " + pct + "%"), true);
            }
        } else if (holdTicks != 0 || holdId != -1) {
            // released / drifted off: clear the local state immediately
            reset();
        }
    }

    private static void reset() {
        holdId = -1;
        holdTicks = 0;
    }

    /**
     * The VehicleEntity the local player is looking at within reach, or null.
     */
    private static Entity pickVehicle(Minecraft mc) {
        // Any exception during picking counts as no target.
        try {
            Vec3 eye = mc.f_91074_.m_20299_(1.0F);
            Vec3 look = mc.f_91074_.m_20252_(1.0F);
            Vec3 end = eye.m_82549_(look.m_82490_(REACH));
            AABB box = mc.f_91074_.m_20191_().m_82369_(look.m_82490_(REACH)).m_82400_(1.0D);
            // The last argument is a squared distance, hence REACH * REACH.
            EntityHitResult hit = ProjectileUtil.m_37287_(mc.f_91074_, eye, end, box,
                    e -> e instanceof VehicleEntity && !e.m_5833_(), REACH * REACH);
            if (hit == null) return null;
            if (!(hit.m_82443_() instanceof VehicleEntity)) return null;
            return hit.m_82443_();
        } catch (Throwable t) {
            return null;
        }
    }
}
