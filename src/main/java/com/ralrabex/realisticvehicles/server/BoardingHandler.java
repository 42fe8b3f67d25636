/*
 * Turns boarding a vehicle into a press-and-hold. Interactions with a vehicle are cancelled unless
 * the held item's class name contains Tow. Client hold packets create or refresh a per-player
 * Hold, and each server level tick advances every Hold while the player stays in reach, calling
 * the vehicle's m_6096_ with the player once 70 ticks accumulate. Holds are dropped on release,
 * when packets stop for over 30 ticks, or when the player or vehicle lookup fails.
 */
package com.ralrabex.realisticvehicles.server;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class BoardingHandler {
    private static final int HOLD_TICKS = 70;
    private static final long HOLD_FRESH_TICKS = 30L;
    private static final double REACH = 5.0;

    private static class Hold {
        int vehicleId;
        int progress;
        long lastSeen;

        Hold(int vehicleId, long now) {
            this.vehicleId = vehicleId;
            this.lastSeen = now;
        }
    }

    private static final Map<UUID, Hold> holds = new HashMap<>();

    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof VehicleEntity)) return;
        try {
            // An exception while reading the item is ignored and the interaction is cancelled as
            // usual.
            Object item = event.getItemStack().m_41720_();
            String className = item.getClass().getName();
            if (className.contains("Tow")) return;
        } catch (Throwable t) { /* ignore */ }
        event.setCanceled(true);
    }

    public static void onHold(ServerPlayer player, int vehicleId, boolean holding) {
        UUID pid = player.m_20148_();
        if (!holding || vehicleId < 0) {
            holds.remove(pid);
            return;
        }
        Hold h = holds.get(pid);
        long now = player.m_284548_().m_46467_();
        // A different vehicle id starts over at progress zero; the same id only refreshes
        // lastSeen, keeping progress.
        if (h == null || h.vehicleId != vehicleId) {
            holds.put(pid, new Hold(vehicleId, now));
        } else {
            h.lastSeen = now;
        }
    }

    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        if (!(event.level instanceof ServerLevel level)) return;
        long now = level.m_46467_();

        Iterator<Map.Entry<UUID, Hold>> it = holds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Hold> entry = it.next();
            Hold hold = entry.getValue();
            Entity target = level.m_6815_(hold.vehicleId);
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(entry.getKey());

            if (player == null || !player.m_6084_() || player.m_20159_()) {
                it.remove();
                continue;
            }
            // With lastSeen 100, the hold survives through now 130 and is dropped at 131.
            if (now - hold.lastSeen > HOLD_FRESH_TICKS) {
                it.remove();
                continue;
            }
            // Holds of players in another level are skipped here, not removed, and advance in that
            // level's tick.
            if (player.m_284548_() != level) continue;

            if (!(target instanceof VehicleEntity vehicle)) {
                it.remove();
                continue;
            }
            // Leaving reach resets progress to zero instead of pausing it.
            if (player.m_20270_(vehicle) > reachFor(vehicle)) {
                hold.progress = 0;
                continue;
            }
            hold.progress++;
            if (hold.progress >= HOLD_TICKS) {
                it.remove();
                try {
                    vehicle.m_6096_(player, InteractionHand.MAIN_HAND);
                } catch (Throwable t) {
                    /* ignore */
                }
            }
        }
    }

    /**
     * Widens REACH by half the larger of bb.m_82362_() and bb.m_82385_(); with 4 and 2 that is 5 +
     * 2 = 7. If reading the box throws, plain REACH is used.
     */
    private static double reachFor(VehicleEntity vehicle) {
        try {
            var bb = vehicle.m_20191_();
            return REACH + Math.max(bb.m_82362_(), bb.m_82385_()) / 2.0;
        } catch (Throwable t) {
            return REACH;
        }
    }
}
