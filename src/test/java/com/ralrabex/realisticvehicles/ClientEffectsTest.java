package com.ralrabex.realisticvehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.network.message.send.VehicleFireMessage;
import com.ralrabex.realisticvehicles.client.ClientEngineState;

import java.util.Optional;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * Checks client-side effects of the engine and of firing: the looping engine_idle sound, a field
 * of view that widens with speed, and the camera shake after a fire request. The tests advance
 * Game ticks and frames. They read sounds from the sound manager, FOV from Game.fov, and shake
 * from both the camera setup and the ComputeCameraAngles event.
 */
class ClientEffectsTest {
    @BeforeEach
    void setUp() throws InterruptedException {
        Scene.reset();
    }

    /**
     * Returns the first playing sound matched by the engine_idle name, or empty if none is
     * playing.
     */
    private static Optional<AbstractSoundInstance> idleLoop() {
        return Game.mc.m_91106_().playing.stream().filter(s -> s.m_7904_().m_135815_().equals("engine_idle"))
                .map(AbstractSoundInstance.class::cast).findFirst();
    }

    @Test
    void aStartedVehicleHumsUntilItStopsIsWreckedOrUnloaded() {
        VehicleEntity v = Scene.started();
        Game.tick(10);
        assertTrue(idleLoop().get().m_7775_(), "looping");
        v.m_6034_(7, 0, 3);
        Game.tick();
        assertEquals(7, idleLoop().get().m_7772_(), "follows the vehicle");

        // Setting wreck stops the loop, and clearing it brings the loop back within 10 ticks.
        // Removing the vehicle stops it for good.
        v.wreck = true;
        Game.tick(10);
        assertFalse(idleLoop().isPresent(), "wrecked");
        v.wreck = false;
        Game.tick(10);
        assertTrue(idleLoop().isPresent());
        v.m_146870_();
        Game.tick(10);
        assertFalse(idleLoop().isPresent(), "unloaded");

        Scene.started();
        Game.tick(10);
        assertTrue(idleLoop().isPresent());
        // A one-tick press of the engine key on the second, started vehicle turns it off and ends
        // its loop.
        ClientEngineState.ENGINE_KEY.m_7249_(true);
        Game.tick();
        ClientEngineState.ENGINE_KEY.m_7249_(false);
        Game.tick(10);
        assertFalse(idleLoop().isPresent(), "engine off");
    }

    @Test
    void aKnockedOutVehicleGetsNoIdleLoop() {
        VehicleEntity wreck = Scene.vehicle();
        wreck.wreck = true;
        VehicleEntity dead = Scene.vehicle();
        dead.health = 0;
        // clientHears reports both vehicles as started, yet neither the wreck nor the vehicle at
        // zero health gets a loop.
        Scene.clientHears(wreck, true);
        Scene.clientHears(dead, true);
        Game.tick(10);
        assertFalse(idleLoop().isPresent());
    }

    private static double fovAfter(int ticks) {
        Game.tick(ticks);
        Game.frame();
        return Game.fov;
    }

    @Test
    void fovWidensWithSpeedUpTo40AndEasesBackOnFoot() {
        VehicleEntity v = Scene.vehicle();
        Scene.player().m_20329_(v);
        v.m_20256_(new Vec3(1, 0, 0));
        // At speed 1 the view settles at 70 + 25.5 after 60 ticks. At speed 3 it reaches the 70 +
        // 40 cap. After the m_8127_ call it eases back to 70.
        assertEquals(70 + 25.5, fovAfter(60), 0.01);
        v.m_20256_(new Vec3(3, 0, 0));
        assertEquals(70 + 40, fovAfter(60), 0.01);
        Scene.player().m_8127_();
        assertEquals(70, fovAfter(60), 0.01);
    }

    /** Drives at one speed until the view settles, then changes speed for one tick: did the view narrow? */
    private static boolean narrows(double from, double to) {
        // 80 ticks at the first speed let the view settle. One tick at the new speed then shows
        // whether FOV dropped below the base of 70.
        VehicleEntity v = Scene.vehicle();
        Scene.player().m_20329_(v);
        v.m_20256_(new Vec3(from, 0, 0));
        Game.tick(80);
        v.m_20256_(new Vec3(to, 0, 0));
        return fovAfter(1) < 70;
    }

    @Test
    void hardBrakingNarrowsTheViewThenSettles() {
        // 0.3 to 0.16 is a drop of 0.14 and narrows the view. 0.3 to 0.19 drops only 0.11 and does
        // not. 0.2 to 0.05 drops 0.15 but ends too slow, so it does not narrow either. After 80
        // more ticks at 0.16 the view settles at 70.3.
        assertTrue(narrows(0.3, 0.16));
        assertEquals(70 + 0.3, fovAfter(80), 0.01, "settled at the new speed");
        assertFalse(narrows(0.3, 0.19), "a drop of 0.11");
        assertFalse(narrows(0.2, 0.05), "too slow after the drop");
    }

    /** Moved by the camera's setup, and by the camera angles event? The two must agree. */
    private static boolean shaken() {
        Game.camera.m_90575_(Game.level, Scene.player(), false, false, 1.0F);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0, 0);
        MinecraftForge.EVENT_BUS.post(angles);
        // The assertEquals below fails the test if only one of the two paths applies the shake.
        boolean bySetup = Game.camera.m_90590_() != 0 || Game.camera.m_90589_() != 0;
        assertEquals(bySetup, angles.getYaw() != 0 || angles.getPitch() != 0);
        return bySetup;
    }

    private static void fireRequest() {
        // Handles a VehicleFireMessage as if the local player had sent it, through the same
        // handler a network request uses.
        new VehicleFireMessage().handler(() -> new NetworkEvent.Context(Scene.player()));
    }

    @Test
    void firingJoltsTheRidersCameraForAbout19Ticks() {
        Scene.started();
        assertFalse(shaken());
        // The shake lasts 19 ticks: it is still there after 18 and gone after the 19th.
        fireRequest();
        assertTrue(shaken());
        Game.tick(18);
        assertTrue(shaken());
        Game.tick();
        assertFalse(shaken());
    }

    @Test
    void traumaIsClampedAt1() {
        Scene.started();
        // Two requests in a row still settle by 19 ticks, so the second does not stack past the
        // clamp.
        fireRequest();
        fireRequest();
        Game.tick(19);
        assertFalse(shaken());
    }
}
