/*
 * When a projectile-hits-block event that is not yet canceled targets a block tagged
 * BlockTags.f_13035_ in a ServerLevel, and the shot is attributed to a vehicle, the code removes
 * that block and cancels the event. Attribution goes through the owner from m_19749_, which must
 * be a VehicleEntity or a Player with a non-null m_20202_.
 */
package com.ralrabex.realisticvehicles.server;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.BlockState;

public class VehicleLeafBreaker {

    public static void onProjectileHit(ProjectileHitEvent.HitBlock event) {
        if (event.isCanceled()) return;

        BlockState state = event.getState();
        if (!state.m_204336_(BlockTags.f_13035_)) return;

        if (!(event.getProjectile().m_9236_() instanceof ServerLevel level)) return;

        var projectile = event.getProjectile();
        if (!isVehicleShot(projectile)) return;

        level.m_46961_(event.getPos(), false);
        // Cancelling happens only on this path, after the removal; every earlier return leaves the
        // event unchanged.
        event.setCanceled(true);
    }

    /**
     * Unlike LeafTunnelHandler's check, a missing owner or a thrown error counts as not a vehicle
     * shot here.
     */
    private static boolean isVehicleShot(Entity projectile) {
        Entity owner = null;
        try {
            if (projectile instanceof Projectile p) {
                owner = p.m_19749_();
            }
        } catch (Throwable ignored) {
            return false;
        }
        if (owner == null) return false;
        if (owner instanceof VehicleEntity) return true;
        if (owner instanceof Player p && p.m_20202_() != null) return true;
        return false;
    }
}
