// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.api.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class ProjectileHitEvent extends Event {
    private final Projectile projectile;

    public ProjectileHitEvent(Projectile projectile) {
        this.projectile = projectile;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    /** Posted when a projectile hits a block; cancelling it stops the hit's effect. */
    public static class HitBlock extends ProjectileHitEvent {
        private final BlockPos pos;
        private final BlockState state;

        public HitBlock(Projectile projectile, BlockPos pos, BlockState state) {
            super(projectile);
            this.pos = pos;
            this.state = state;
        }

        public BlockPos getPos() {
            return pos;
        }

        public BlockState getState() {
            return state;
        }
    }
}
