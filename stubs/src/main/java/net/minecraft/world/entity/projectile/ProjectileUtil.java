// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** The nearest matching entity in the box whose own box the segment crosses, within maxDistSqr. */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter,
                                           double maxDistSqr) {
        Entity best = null;
        double bestSqr = maxDistSqr;
        for (Entity e : shooter.m_9236_().m_142646_().m_142273_()) {
            if (e == shooter || !filter.test(e) || !e.m_20191_().m_82381_(box)) continue;
            Optional<Vec3> hit = e.m_20191_().m_82371_(start, end);
            if (hit.isPresent() && hit.get().m_82546_(start).m_82556_() < bestSqr) {
                best = e;
                bestSqr = hit.get().m_82546_(start).m_82556_();
            }
        }
        return best == null ? null : new EntityHitResult(best);
    }
}
