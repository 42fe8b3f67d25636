/*
 * Damages players who get off a vehicle while it moves. Each call for a vehicle compares its
 * current rider ids with the set saved on the previous call. It hurts each missing rider that is a
 * ServerPlayer passing the checks when the speed exceeds KMH_THRESHOLD, then saves the new set.
 * EngineStarter calls checkDismounts every tick and forget when a vehicle leaves the level.
 */
package com.ralrabex.realisticvehicles.server;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class BailOutDamage {
    private static final double KMH_THRESHOLD = 10.0;
    private static final float DAMAGE = 8.0f;

    private static final Map<UUID, Set<UUID>> riders = new HashMap<>();

    public static void checkDismounts(ServerLevel level, VehicleEntity vehicle) {
        UUID id = vehicle.m_20148_();
        Set<UUID> now = new HashSet<>();
        for (Entity p : vehicle.m_20197_()) now.add(p.m_20148_());

        Set<UUID> prev = riders.get(id);
        if (prev != null) {
            for (UUID gone : prev) {
                if (now.contains(gone)) continue;
                Entity e = level.m_8791_(gone);
                if (e instanceof ServerPlayer sp && sp.m_6084_() && !isWreck(vehicle)) {
                    Vec3 v = vehicle.m_20184_();
                    // Only f_82479_ and f_82481_ enter the speed; with both at 0.1 it is
                    // sqrt(0.02) × 72 ≈ 10.18, just over the threshold.
                    double kmh = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_) * 72.0;
                    if (kmh > KMH_THRESHOLD) {
                        sp.m_6469_(sp.m_269291_().m_269264_(), DAMAGE);
                    }
                }
            }
        }

        // Empty sets are removed, not stored, so the map holds only ridden vehicles.
        if (now.isEmpty()) riders.remove(id);
        else riders.put(id, now);
    }

    public static void forget(UUID id) {
        riders.remove(id);
    }

    private static boolean isWreck(VehicleEntity vehicle) {
        try { return vehicle.isWreck(); } catch (Throwable t) { return false; }
    }
}
