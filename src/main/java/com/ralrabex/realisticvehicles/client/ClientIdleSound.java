package com.ralrabex.realisticvehicles.client;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.RealisticVehicles;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

/**
 * Client-side looping idle engine audio for every loaded vehicle whose engine is
 * started and which is not knocked out.
 *
 * <p>Each {@link IdleLoop} self-stops when its vehicle is removed. The manager also
 * stops it when the engine is off or the vehicle is no longer loaded.</p>
 */
public class ClientIdleSound {
    /**
     * Keyed by entity id, with at most one loop per vehicle.
     */
    private static final Map<Integer, IdleLoop> active = new HashMap<>();
    private static int counter = 0;

    public static void tick(Minecraft mc) {
        // Only every 10th tick does work, so an idle loop may start or stop up to 10 ticks late.
        // Each loop still follows its vehicle every tick.
        if (++counter % 10 != 0) return;
        if (mc.f_91073_ == null) { stopAll(); return; }

        Set<Integer> loaded = new HashSet<>();
        for (Entity entity : mc.f_91073_.m_104735_()) {
            if (!(entity instanceof VehicleEntity vehicle)) continue;
            int id = vehicle.m_19879_();
            loaded.add(id);
            // A knocked-out vehicle stops idling even if still marked started.
            boolean want = ClientEngineState.isStarted(id) && !ClientEngineState.isKnockedOut(vehicle);
            IdleLoop loop = active.get(id);
            if (want && (loop == null || loop.m_7801_())) {
                IdleLoop fresh = new IdleLoop(vehicle);
                active.put(id, fresh);
                // The loop is recorded before it is played, so the next pass sees it and does not
                // start a duplicate.
                mc.m_91106_().m_120367_(fresh);
            } else if (!want && loop != null) {
                loop.stopLoop();
                active.remove(id);
            }
        }

        // Stops loops whose vehicle was not found among the loaded entities in this pass.
        Iterator<Map.Entry<Integer, IdleLoop>> it = active.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, IdleLoop> entry = it.next();
            if (!loaded.contains(entry.getKey())) {
                entry.getValue().stopLoop();
                it.remove();
            }
        }
        // Engine state is pruned with the same loaded set, so sound and state forget vehicles
        // together.
        ClientEngineState.forgetAbsent(loaded);
    }

    public static void stopAll() {
        for (IdleLoop loop : active.values()) loop.stopLoop();
        active.clear();
    }

    private static class IdleLoop extends AbstractTickableSoundInstance {
        private final Entity vehicle;
        /**
         * Set by stopLoop; the sound's tick re-asserts the stop whenever it is true.
         */
        private boolean done = false;

        IdleLoop(Entity vehicle) {
            // Requires ENGINE_IDLE to be registered already.
            super(RealisticVehicles.ENGINE_IDLE.get(), SoundSource.NEUTRAL, SoundInstance.m_235150_());
            this.vehicle = vehicle;
            this.f_119578_ = true;            // looping
            this.f_119579_ = 0;               // no repeat delay
            this.f_119573_ = 0.6f;            // TUNE: idle volume
            this.f_119580_ = SoundInstance.Attenuation.LINEAR;
            this.f_119582_ = false;           // not relative: positioned at the vehicle
            this.f_119575_ = vehicle.m_20185_();
            this.f_119576_ = vehicle.m_20186_();
            this.f_119577_ = vehicle.m_20189_();
        }

        void stopLoop() {
            done = true;
            m_119609_(); // mark stopped -> vanilla stops + frees it
        }

        @Override
        public void m_7788_() {
            // Stop when the manager stopped the loop or the vehicle was removed;
            // otherwise follow the vehicle.
            if (done || vehicle.m_213877_()) {
                m_119609_();
                return;
            }
            this.f_119575_ = vehicle.m_20185_();
            this.f_119576_ = vehicle.m_20186_();
            this.f_119577_ = vehicle.m_20189_();
        }
    }
}
