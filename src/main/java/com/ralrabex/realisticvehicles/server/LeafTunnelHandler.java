/*
 * Tracks projectiles whose exact runtime class name is in a fixed list and that pass isVehicleShot
 * when they join a level whose f_46443_ flag is false. At the end of each server tick it removes
 * blocks tagged BlockTags.f_13035_ along each tracked projectile's path. onEntityJoin adds entries
 * to the static shells map, and onServerTick walks it. Both call purge, which drops entries whose
 * entity reports m_213877_ or that are older than TRACK_TTL_TICKS. clearPath turns position and
 * motion into sample points, and breakLeaves removes each matching block.
 */
package com.ralrabex.realisticvehicles.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class LeafTunnelHandler {

    // 只清除主炮/火箭弹这类高速穿透体；步枪子弹等不触发。
    private static final Set<String> HEAVY_SHELLS = Set.of(
            "com.atsuishio.superbwarfare.entity.projectile.CannonShellEntity",
            "com.atsuishio.superbwarfare.entity.projectile.SmallCannonShellEntity",
            "com.atsuishio.superbwarfare.entity.projectile.MortarShellEntity",
            "com.atsuishio.superbwarfare.entity.projectile.MediumRocketEntity",
            "com.atsuishio.superbwarfare.entity.projectile.SmallRocketEntity",
            "com.atsuishio.superbwarfare.entity.projectile.WireGuideMissileEntity",
            "com.atsuishio.superbwarfare.entity.projectile.RpgRocketStandardEntity",
            "com.atsuishio.superbwarfare.entity.projectile.RpgRocketTBGEntity",
            "com.atsuishio.superbwarfare.entity.projectile.JavelinMissileEntity",
            "com.atsuishio.superbwarfare.entity.projectile.IglaMissileEntity",
            "com.atsuishio.superbwarfare.entity.projectile.AerialBombEntity"
    );

    // 跟踪最多 600 tick（30 秒），兜底防止跟踪表泄漏。
    private static final long TRACK_TTL_TICKS = 600L;

    /**
     * joinTick is the server tick number taken at registration, and purge measures an entry's age
     * from it.
     */
    private record Track(Entity entity, long joinTick) {}
    /**
     * Keyed by m_20148_, so a second join of the same entity replaces its entry and restarts its
     * age.
     */
    private static final Map<UUID, Track> shells = new HashMap<>();

    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;
        // The match is on the exact class name, so subclasses of the listed classes are not
        // tracked.
        if (!HEAVY_SHELLS.contains(event.getEntity().getClass().getName())) return;
        if (!isVehicleShot(event.getEntity())) return;

        Entity shell = event.getEntity();
        long now = event.getLevel().m_7654_().m_129921_();
        // Pruning runs before the insert, so the new entry is never removed by this call.
        purge(now);
        shells.put(shell.m_20148_(), new Track(shell, now));
    }

    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // With nothing tracked, the server lookup and the purge are skipped.
        if (shells.isEmpty()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // 用 server 层面的 tick 计数做 TTL，各维度共享。
        purge(server.m_129921_());

        // The loop runs over a snapshot array, so changes to the map cannot disturb it.
        for (Track track : shells.values().toArray(new Track[0])) {
            Entity shell = track.entity();
            // Skipped entries stay in the map until purge drops them.
            if (shell.m_213877_() || shell.m_9236_().f_46443_) continue;
            if (!(shell.m_9236_() instanceof ServerLevel level)) continue;
            clearPath(level, shell);
        }
    }

    private static void purge(long now) {
        if (shells.isEmpty()) return;
        // Example: an entry that joined at tick 1000 is kept at tick 1600 (age 600) and dropped at
        // tick 1601 (601 > 600).
        shells.entrySet().removeIf(e -> e.getValue().entity().m_213877_() || now - e.getValue().joinTick() > TRACK_TTL_TICKS);
    }

    /**
     * Returns false only when the owner is a Player whose m_20202_ is null; a missing owner or a
     * thrown error counts as a vehicle shot.
     */
    private static boolean isVehicleShot(Entity shell) {
        Entity owner = null;
        try {
            if (shell instanceof Projectile p) {
                owner = p.m_19749_();
            }
        } catch (Throwable ignored) {
            // 拿不到 owner 就默认认为是载具炮。
            return true;
        }
        if (owner == null) return true;
        if (owner instanceof Player p) {
            return p.m_20202_() != null;
        }
        return true;
    }

    private static void clearPath(ServerLevel level, Entity shell) {
        Vec3 pos = shell.m_20182_();
        Vec3 motion = shell.m_20184_();
        double speed = motion.m_82553_();
        // Below a speed of 0.01 the direction cannot be normalized meaningfully, so only the block
        // containing the projectile is checked.
        if (speed < 0.01) {
            breakLeaves(level, BlockPos.m_274446_(pos));
            return;
        }

        Vec3 dir = motion.m_82541_();
        // Example: speed 4 gives dist 8, so 17 samples are taken at d = 0, 0.5, …, 8.
        double dist = speed * 1.5 + 2.0;

        // Consecutive samples often land in the same block, which is harmless because breakLeaves
        // re-checks the tag each time.
        for (double d = 0.0; d <= dist; d += 0.5) {
            Vec3 sample = pos.m_82549_(dir.m_82490_(d));
            breakLeaves(level, BlockPos.m_274446_(sample));
        }
    }

    private static void breakLeaves(ServerLevel level, BlockPos pos) {
        if (level.m_8055_(pos).m_204336_(BlockTags.f_13035_)) {
            // Passes false as the second argument to m_46961_.
            level.m_46961_(pos, false);
        }
    }
}
