package com.ralrabex.realisticvehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.ralrabex.realisticvehicles.client.ClientEngineState;
import com.ralrabex.realisticvehicles.network.ModNetwork;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * Checks what loading the mod registers. That includes the three sounds, the
 * realisticvehicles:main channel with the five message ids 0 to 4, and the exact listener count
 * for each event type on the Forge bus. It also covers one key-mapping listener on the mod bus and
 * the engine key bound to U in its own category.
 */
class LoadingTest {
    @Test
    void loadingRegistersSoundsChannelListenersAndEngineKey() throws Exception {
        // Scene.reset triggers Scene's static setup, which loads the mod and joins the game before
        // anything is read.
        Scene.reset();
        for (String sound : List.of("engine_start", "engine_idle", "engine_stop")) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("realisticvehicles", sound)));
        }
        assertEquals("realisticvehicles:main", ModNetwork.CHANNEL.getName().toString());
        assertEquals(List.of(0, 1, 2, 3, 4), ModNetwork.CHANNEL.ids.values().stream().sorted().toList());

        EventBus bus = (EventBus) MinecraftForge.EVENT_BUS;
        // The counts are exact, so adding or removing a handler for any of these events fails
        // here. Level ticks and client ticks each expect three listeners.
        Map.of(TickEvent.LevelTickEvent.class, 3L, TickEvent.ClientTickEvent.class, 3L, TickEvent.ServerTickEvent.class, 1L,
                PlayerInteractEvent.EntityInteract.class, 1L, EntityJoinLevelEvent.class, 1L, EntityLeaveLevelEvent.class, 1L,
                ProjectileHitEvent.HitBlock.class, 1L, ViewportEvent.ComputeFov.class, 1L,
                ViewportEvent.ComputeCameraAngles.class, 1L, ClientPlayerNetworkEvent.LoggingIn.class, 1L)
                .forEach((type, count) -> assertEquals(count, bus.listenersOf(type), type.getName()));
        // Map.of takes at most ten pairs and the map above already holds ten, so LoggingOut is
        // checked on its own.
        assertEquals(1, bus.listenersOf(ClientPlayerNetworkEvent.LoggingOut.class));
        assertEquals(1, Game.modBus.listenersOf(RegisterKeyMappingsEvent.class));

        assertTrue(Game.mc.f_91066_.keyMappings.contains(ClientEngineState.ENGINE_KEY));
        assertEquals("key.categories.realisticvehicles", ClientEngineState.ENGINE_KEY.m_90858_());
        assertEquals("U", ClientEngineState.ENGINE_KEY.m_90863_().getString());
    }
}
