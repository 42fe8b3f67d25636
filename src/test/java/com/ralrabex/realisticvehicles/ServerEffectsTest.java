package com.ralrabex.realisticvehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.atsuishio.superbwarfare.entity.projectile.CannonShellEntity;
import com.atsuishio.superbwarfare.entity.projectile.ProjectileEntity;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * Checks server-side effects in the level. Started vehicles puff smoke, and a rider who leaves a
 * fast vehicle takes damage. Leaves are broken by vehicle shots, either on a hit through
 * ProjectileHitEvent.HitBlock or along a heavy shell's path while the shell is tracked. Each test
 * places a fresh block at LEAF, then reads back particles, health and that block.
 */
class ServerEffectsTest {
    /**
     * LEAF lies at z = 3, in line with the vehicle Scene.vehicle places and with shells fired
     * along +z from the origin.
     */
    private static final BlockPos LEAF = new BlockPos(0, 1, 3);

    @BeforeEach
    void setUp() throws InterruptedException {
        Scene.reset();
        Game.level.m_7731_(LEAF, Blocks.f_50050_.m_49966_(), 3);
    }

    private static boolean leafStands() {
        return Game.level.m_8055_(LEAF) == Blocks.f_50050_.m_49966_();
    }

    private static int smokePuffs() {
        // Sums the count of every recorded particle of this one type, so one entry with count 2
        // counts as two puffs.
        return Game.level.particles.stream().filter(p -> p.type() == ParticleTypes.f_123762_).mapToInt(ServerLevel.Particles::count).sum();
    }

    @Test
    void startedVehiclesPuffMoreSmokeBehindThemWhenMoving() {
        VehicleEntity v = Scene.started();
        Game.level.particles.clear();
        Game.tick(8);
        // Idle, the vehicle makes one puff in 8 ticks, placed more than 1.5 blocks behind it on z.
        assertEquals(1, smokePuffs(), "idle: one puff every 8 ticks");
        assertTrue(Game.level.particles.get(0).z() < v.m_20189_() - 1.5, "behind the vehicle");

        Game.level.particles.clear();
        v.m_20256_(new Vec3(0, 0, 0.25));
        Game.tick(8);
        // At 0.25 blocks per tick along z, 8 ticks give 4 puffs, two every 4 ticks.
        assertEquals(4, smokePuffs(), "moving: two puffs every 4 ticks");

        Game.level.particles.clear();
        Scene.vehicle().m_20256_(new Vec3(0, 0, 0.25));
        // The new vehicle moves but was never started, and v is removed, so no smoke appears at
        // all.
        v.m_146870_();
        Game.tick(8);
        assertEquals(0, smokePuffs(), "an engine that is off makes no smoke");
    }

    private static float bailOut(double speed, boolean wreck) {
        VehicleEntity v = Scene.vehicle();
        Scene.player().m_21153_(20);
        Scene.player().m_20329_(v);
        v.wreck = wreck;
        v.m_20256_(new Vec3(speed, 0, 0));
        Game.tick();
        Scene.player().m_8127_();
        Game.tick();
        return Scene.player().m_21223_();
    }

    @Test
    void leavingFasterThan10KmhCosts8Health() {
        // 0.2 blocks per tick is 0.2 × 20 × 3.6 = 14.4 km/h, past 10, so health drops from 20 to
        // 12. 0.13 gives 9.36 km/h and no loss. A wreck at 14.4 km/h costs nothing.
        assertEquals(12, bailOut(0.2, false), "14.4 km/h");
        assertEquals(20, bailOut(0.13, false), "9.4 km/h");
        assertEquals(20, bailOut(0.2, true), "a wreck");
    }

    private static ProjectileHitEvent.HitBlock hitLeaf(Entity owner) {
        Projectile shot = Scene.spawn(new ProjectileEntity(Game.level), 0, 1, 2);
        shot.m_5602_(owner);
        ProjectileHitEvent.HitBlock event = new ProjectileHitEvent.HitBlock(shot, LEAF, Game.level.m_8055_(LEAF));
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void vehicleShotsBreakTheLeavesTheyHit() {
        VehicleEntity v = Scene.vehicle();
        // A shot owned by a vehicle cancels the hit event and removes the block at LEAF.
        assertTrue(hitLeaf(v).isCanceled());
        assertFalse(leafStands());
    }

    @Test
    void leafBreakerOwnerRules() {
        assertFalse(hitLeaf(Scene.player()).isCanceled(), "a player on foot");
        // On foot or with no owner, the event is not canceled and the block stays. Once the player
        // is aboard a vehicle, the same shot counts as a vehicle shot.
        assertFalse(hitLeaf(null).isCanceled(), "no owner");
        assertTrue(leafStands());
        Scene.player().m_20329_(Scene.vehicle());
        assertTrue(hitLeaf(Scene.player()).isCanceled(), "a rider");
        assertFalse(leafStands());
    }

    private static Projectile fire(Projectile shell, Entity owner) {
        shell.m_5602_(owner);
        shell.m_20256_(new Vec3(0, 0, 2));
        // The shell spawns at (0, 1, 0) moving 2 blocks per tick along z, toward LEAF at z = 3.
        return Scene.spawn(shell, 0, 1, 0);
    }

    @Test
    void heavyShellsFromVehiclesClearLeavesAlongTheirPath() {
        Scene.player().m_20329_(Scene.vehicle());
        // A rider's cannon shell clears the block on its path within one tick, with no hit event
        // posted.
        fire(new CannonShellEntity(Game.level), Scene.player());
        Game.tick();
        assertFalse(leafStands());
    }

    @Test
    void leafTunnelTracksOnlyHeavyVehicleShellsWhileTheyLive() {
        // A cannon shell from the player on foot and an ownerless plain projectile both leave the
        // block standing.
        fire(new CannonShellEntity(Game.level), Scene.player());
        fire(new ProjectileEntity(Game.level), null);
        Game.tick();
        assertTrue(leafStands(), "on foot, or not a heavy shell");

        Projectile shell = fire(new CannonShellEntity(Game.level), null);
        // A shell removed before the tick is dropped from tracking and clears nothing.
        shell.m_146870_();
        Game.tick();
        assertTrue(leafStands(), "a removed shell is dropped");

        fire(new CannonShellEntity(Game.level), null);
        // After 601 ticks the block is put back, and the next tick leaves it standing, so tracking
        // ends by 600 ticks.
        Game.tick(601);
        Game.level.m_7731_(LEAF, Blocks.f_50050_.m_49966_(), 3);
        Game.tick();
        assertTrue(leafStands(), "tracking ends after 600 ticks");
    }

    @Test
    void aShellWithNoOwnerCountsAsAVehicleShot() {
        // An ownerless cannon shell on the path clears the block, unlike hitLeaf with a null
        // owner.
        fire(new CannonShellEntity(Game.level), null);
        Game.tick();
        assertFalse(leafStands());
    }
}
