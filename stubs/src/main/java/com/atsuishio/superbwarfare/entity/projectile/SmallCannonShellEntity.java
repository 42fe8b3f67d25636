// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.entity.projectile;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class SmallCannonShellEntity extends Projectile {
    public SmallCannonShellEntity(Level level) {
        super(level);
    }
}
