// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/** A bullet. */
public class ProjectileEntity extends Projectile {
    public ProjectileEntity(Level level) {
        super(level);
    }

    public Entity getShooter() {
        return m_19749_();
    }
}
