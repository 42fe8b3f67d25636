/*
 * Entry point that Forge builds when it loads the mod. The constructor sets up the network
 * channel, binds the sound registry to the mod event bus, and adds the server-side game listeners
 * to the Forge event bus. Client-only listeners and the key mapping are added only when the
 * running side is the client. The constructor runs once, and every listener it adds stays for the
 * whole session.
 */
package com.ralrabex.realisticvehicles;

import com.mojang.logging.LogUtils;
import com.ralrabex.realisticvehicles.client.CameraShake;
import com.ralrabex.realisticvehicles.client.ClientBoarding;
import com.ralrabex.realisticvehicles.client.ClientEngineState;
import com.ralrabex.realisticvehicles.client.ClientSpeedFov;
import com.ralrabex.realisticvehicles.network.ModNetwork;
import com.ralrabex.realisticvehicles.server.BoardingHandler;
import com.ralrabex.realisticvehicles.server.EngineSmokeHandler;
import com.ralrabex.realisticvehicles.server.EngineStarter;
import com.ralrabex.realisticvehicles.server.LeafTunnelHandler;
import com.ralrabex.realisticvehicles.server.VehicleLeafBreaker;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod("realisticvehicles")
public class RealisticVehicles {
    public static final String MOD_ID = "realisticvehicles";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The three sounds are declared here as suppliers. They turn into registered entries only
     * after this register is bound to the mod bus in the constructor.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    /**
     * The registry name and the sound's resource location are the same string, so the sound
     * event's id matches its registry key.
     */
    public static final RegistryObject<SoundEvent> ENGINE_START = SOUNDS.register("engine_start",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "engine_start")));

    public static final RegistryObject<SoundEvent> ENGINE_IDLE = SOUNDS.register("engine_idle",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "engine_idle")));

    public static final RegistryObject<SoundEvent> ENGINE_STOP = SOUNDS.register("engine_stop",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "engine_stop")));

    public RealisticVehicles() {
        ModNetwork.register();
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Without this call the deferred entries never register, and calling get() on them later,
        // as the idle loop does, would fail.
        SOUNDS.register(modEventBus);
        // Listeners are matched to events by the parameter type of each method reference, so no
        // event class is named here.
        MinecraftForge.EVENT_BUS.addListener(EngineSmokeHandler::onLevelTick);
        // leaf breaking and passability (server logic)
        MinecraftForge.EVENT_BUS.addListener(VehicleLeafBreaker::onProjectileHit);
        MinecraftForge.EVENT_BUS.addListener(LeafTunnelHandler::onEntityJoin);
        MinecraftForge.EVENT_BUS.addListener(LeafTunnelHandler::onServerTick);
        // ignition gate
        MinecraftForge.EVENT_BUS.addListener(EngineStarter::onLevelTickStart);
        MinecraftForge.EVENT_BUS.addListener(EngineStarter::onEntityLeave);
        // hold-to-board
        MinecraftForge.EVENT_BUS.addListener(BoardingHandler::onEntityInteract);
        MinecraftForge.EVENT_BUS.addListener(BoardingHandler::onLevelTick);
        // Everything inside this branch touches camera, input or client state. Keeping it here
        // means a dedicated server never adds these listeners.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // speed-sensation visuals (client-only: camera/FOV/input are client concerns)
            MinecraftForge.EVENT_BUS.addListener(ClientSpeedFov::onClientTick);
            MinecraftForge.EVENT_BUS.addListener(ClientSpeedFov::onComputeFov);
            // engine ON/OFF state + messages (client)
            MinecraftForge.EVENT_BUS.addListener(ClientEngineState::onClientTick);
            // client-side hold-to-board charge bar + client->server hold signal
            MinecraftForge.EVENT_BUS.addListener(ClientBoarding::onClientTick);
            // camera shake (client-only visual)
            MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, CameraShake::onCameraAngles);
            // Reset client bookkeeping on logout and start a quiet period on login
            // (see ClientEngineState.onLogin).
            MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> ClientEngineState.onLogout());
            MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingIn event) -> ClientEngineState.onLogin());
            // KeyMapping is registered via RegisterKeyMappingsEvent on the mod bus.
            modEventBus.addListener(ClientEngineState::registerKeys);
        }
        LOGGER.info("Realistic Vehicles loaded");
    }
}
