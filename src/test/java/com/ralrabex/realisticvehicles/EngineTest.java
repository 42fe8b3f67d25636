package com.ralrabex.realisticvehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.client.ClientEngineState;
import com.ralrabex.realisticvehicles.network.EngineKeyMessage;
import com.ralrabex.realisticvehicles.server.EngineStarter;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * Runs the engine through its whole cycle. Holding the engine key while seated starts the engine
 * after about 60 ticks, and a fresh press stops it. A release or a stale hold resets the count.
 * The server's started flag in persistent data reaches tracking clients. Checks read both sides:
 * ClientEngineState on the client, and EngineStarter with the persistent flag on the server.
 */
class EngineTest {
    @BeforeEach
    void setUp() throws InterruptedException {
        Scene.reset();
    }

    private static List<String> soundsHeard() {
        return Game.mc.m_91106_().played.stream().map(s -> s.m_7904_().toString()).toList();
    }

    @Test
    void holdingUFor60TicksStartsTheEngine() {
        VehicleEntity v = Scene.vehicle();
        Scene.player().m_20329_(v);
        // The forward input is set while the engine is off. 20 ticks later it has been cleared and
        // the start prompt shown.
        v.m_20088_().m_135381_(VehicleEntity.FORWARD_INPUT_DOWN, true);
        Game.tick(20);
        assertEquals(false, v.m_20088_().m_135370_(VehicleEntity.FORWARD_INPUT_DOWN));
        assertTrue(Scene.shown().contains("Hold U to start the engine"));

        ClientEngineState.ENGINE_KEY.m_7249_(true);
        // 59 ticks of holding are not enough. By 62 the engine runs, the start sound is in the
        // level's sounds and heard by the client, and the action bar announces it.
        Game.tick(59);
        assertFalse(ClientEngineState.isStarted(v.m_19879_()));
        Game.tick(3);
        assertTrue(ClientEngineState.isStarted(v.m_19879_()));
        assertTrue(v.getPersistentData().m_128471_(EngineStarter.NBT_STARTED));
        assertTrue(Game.level.sounds.contains(RealisticVehicles.ENGINE_START.get()));
        assertTrue(soundsHeard().contains("realisticvehicles:engine_start"));
        assertTrue(Scene.shown().contains("Engine started"));
    }

    @Test
    void aFreshPressStopsTheEngineAndAShortPressDoesNotRestartIt() {
        VehicleEntity v = Scene.started();
        // A one-tick press on a running engine stops it. The 80 ticks that follow confirm this
        // short press does not count toward a restart.
        ClientEngineState.ENGINE_KEY.m_7249_(true);
        Game.tick();
        ClientEngineState.ENGINE_KEY.m_7249_(false);
        Game.tick();
        assertFalse(ClientEngineState.isStarted(v.m_19879_()));
        assertFalse(EngineStarter.isStarted(v));
        assertTrue(Scene.shown().contains("Engine stopped"));
        assertTrue(soundsHeard().contains("realisticvehicles:engine_stop"));
        Game.tick(80);
        assertFalse(EngineStarter.isStarted(v));
    }

    @Test
    void aReleaseOrAKeyHoldNotRefreshedFor30TicksResetsIgnition() {
        VehicleEntity mine = Scene.vehicle();
        Scene.player().m_20329_(mine);
        // 40 ticks held, 1 released, then 40 held never reach 60 in a row.
        Scene.holdReleaseHold(ClientEngineState.ENGINE_KEY);
        assertFalse(EngineStarter.isStarted(mine), "a release starts over");

        VehicleEntity v = Scene.vehicle();
        ServerPlayer other = new ServerPlayer(Game.level);
        other.m_20329_(v);
        // other sends one key-down message and never repeats it, so the hold goes stale and the
        // engine stays off after 80 ticks.
        new EngineKeyMessage(true).handle(() -> new NetworkEvent.Context(other));
        Game.tick(80);
        assertFalse(EngineStarter.isStarted(v));
    }

    @Test
    void trackersCatchUpAndAnUnloadedVehicleIsForgottenButKeepsItsFlag() {
        VehicleEntity v = Scene.vehicle();
        // The flag is set only on the server, with no key press. The client must learn of it
        // within 40 ticks.
        v.getPersistentData().m_128379_(EngineStarter.NBT_STARTED, true);
        Game.tick(40);
        assertTrue(ClientEngineState.isStarted(v.m_19879_()), "resent within 40 ticks");

        // Removal clears the client's entry within 10 ticks, while the persistent flag on the
        // entity stays true.
        v.m_146870_();
        Game.tick(10);
        assertFalse(ClientEngineState.isStarted(v.m_19879_()));
        assertTrue(EngineStarter.isStarted(v), "the persistent flag outlives the clean-up");
    }

    @Test
    void loginIsQuietAndLogoutClearsTheClient() {
        VehicleEntity v = Scene.vehicle();
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // Resetting loginAt reopens the quiet window, so this state is stored without an
        // announcement. It also makes the next Scene.reset wait about 5.1 seconds again.
        Scene.loginAt = System.currentTimeMillis();
        Scene.clientHears(v, true);
        assertTrue(ClientEngineState.isStarted(v.m_19879_()), "stored");
        assertFalse(Scene.shown().contains("Engine started"), "not announced");

        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(ClientEngineState.isStarted(v.m_19879_()));
    }
}
