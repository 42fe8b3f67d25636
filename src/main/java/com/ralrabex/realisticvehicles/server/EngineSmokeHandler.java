/*
 * Spawns exhaust particles behind running vehicles. The work runs on the end phase of every fourth
 * level tick, counted by one static counter shared by all levels. Each vehicle that EngineStarter
 * reports as started gets a puff whose strength comes from its speed, or a weaker puff every
 * eighth count while nearly still.
 */
package com.ralrabex.realisticvehicles.server;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;

public class EngineSmokeHandler {
    private static int tickCounter = 0;
    private static final int TICK_INTERVAL = 4;

    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (++tickCounter % TICK_INTERVAL != 0) return;

        for (Entity entity : level.m_142646_().m_142273_()) {
            if (!(entity instanceof VehicleEntity vehicle)) continue;
            if (!EngineStarter.isStarted(vehicle)) continue;

            Vec3 v = vehicle.m_20184_();
            double speedSqr = v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_;
            if (speedSqr < 0.001) {
                if (tickCounter % (TICK_INTERVAL * 2) == 0) {
                    spawnExhaust(vehicle, level, 0.15);
                }
                continue;
            }
            // Power grows with speed and caps at 1: a speed of 0.25 gives 0.5; idle vehicles use a
            // fixed 0.15.
            double power = Math.min(1.0, Math.sqrt(speedSqr) * 2.0);
            spawnExhaust(vehicle, level, power);
        }
    }

    private static void spawnExhaust(VehicleEntity vehicle, ServerLevel level, double power) {
        Vec3 forward = vehicle.m_20154_();
        Vec3 flat = new Vec3(forward.f_82479_, 0, forward.f_82481_);
        // If forward has almost no horizontal length, the vehicle's m_20184_ vector is tried
        // instead; if that is also too short, no particles spawn.
        if (flat.m_82556_() < 0.001) {
            Vec3 v = vehicle.m_20184_();
            flat = new Vec3(v.f_82479_, 0, v.f_82481_);
            if (flat.m_82556_() < 0.001) return;
        }
        flat = flat.m_82541_();

        AABB bb = vehicle.m_20191_();
        double halfLen = Math.max(bb.m_82362_(), bb.m_82385_()) / 2.0;

        // The spawn point sits 0.4 past half the box's longer extent, opposite the flat direction.
        double x = vehicle.m_20185_() - flat.f_82479_ * (halfLen + 0.4);
        double y = bb.f_82289_ + bb.m_82376_() * 0.55;
        double z = vehicle.m_20189_() - flat.f_82481_ * (halfLen + 0.4);

        // Power 0.15 gives 1 puff, 0.5 gives 2, and only 1.0 gives 3.
        int puffs = 1 + (int) (power * 2);
        level.m_8767_(ParticleTypes.f_123755_, x, y, z, 1, 0.12, 0.12, 0.12, 0.02);
        level.m_8767_(ParticleTypes.f_123762_, x, y, z, puffs, 0.15, 0.15, 0.15, 0.03);
    }
}
