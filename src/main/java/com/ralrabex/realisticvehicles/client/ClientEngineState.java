package com.ralrabex.realisticvehicles.client;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.mojang.blaze3d.platform.InputConstants;
import com.ralrabex.realisticvehicles.RealisticVehicles;
import com.ralrabex.realisticvehicles.network.EngineKeyMessage;
import com.ralrabex.realisticvehicles.network.EngineToggleMessage;
import com.ralrabex.realisticvehicles.network.ModNetwork;
import com.ralrabex.realisticvehicles.server.EngineStarter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Tracks each vehicle's engine state on the CLIENT and tells the player when it starts
 * and stops via an action-bar (overlay) message. Also drives the client-side idle sound
 * and camera shake ticks.
 */
public class ClientEngineState {

    public static KeyMapping ENGINE_KEY;

    /**
     * Keyed by entity id. A missing entry means not started. Entries for unloaded vehicles are
     * pruned through forgetAbsent.
     */
    private static final Map<Integer, Boolean> started = new HashMap<>();
    private static boolean lastHolding = false;
    private static boolean prevDown = false;
    private static int tickCounter = 0;
    private static UUID lastRidden = null;
    private static boolean keyNullLogged = false;
    /** Suppress the started/stopped messages during the join/login window. */
    private static long quietUntil = 0L;

    /**
     * Register the engine KeyMapping on the mod event bus.
     */
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        ENGINE_KEY = new KeyMapping("key.realisticvehicles.engine",
                KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_U, "key.categories.realisticvehicles");
        event.register(ENGINE_KEY);
    }

    public static void onState(int vehicleId, boolean isStarted) {
        // A null prev counts as not started. The first true announces "started"; a first false
        // announces nothing.
        Boolean prev = started.put(vehicleId, isStarted);
        Minecraft mc = Minecraft.m_91087_();
        // The state is stored even with no player, so it is already known once one exists.
        if (mc.f_91074_ == null) return;
        // During the join grace window, only REMEMBER state; never announce.
        if (System.currentTimeMillis() < quietUntil) return;
        if (isStarted && !Boolean.TRUE.equals(prev)) {
            mc.f_91074_.m_5661_(Component.m_237115_("msg.realisticvehicles.started"), true);
        } else if (!isStarted && Boolean.TRUE.equals(prev)) {
            mc.f_91074_.m_5661_(Component.m_237115_("msg.realisticvehicles.stopped"), true);
        }
    }

    public static boolean isStarted(int vehicleId) {
        return Boolean.TRUE.equals(started.get(vehicleId));
    }

    /**
     * Client-side knocked-out check: a wrecked or dead vehicle no longer produces an
     * audible idle hum.
     */
    public static boolean isKnockedOut(VehicleEntity vehicle) {
        try {
            return vehicle.isWreck() || vehicle.getHealth() <= 0;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Called with the ids of the currently loaded vehicles. A vehicle that reloads starts with no
     * entry, so its next state report is treated as new.
     */
    public static void forgetAbsent(Set<Integer> loaded) {
        started.keySet().removeIf(id -> !loaded.contains(id));
    }

    /**
     * Drop ALL client-side bookkeeping across a world logout, including the
     * `started` map, and stop every idle loop.
     */
    public static void onLogout() {
        // quietUntil is left unchanged here; only onLogin sets it.
        started.clear();
        lastRidden = null;
        lastHolding = false;
        prevDown = false;
        ClientIdleSound.stopAll();
    }

    /** Suppress started/stopped announcements for a short window after (re)login. */
    public static void onLogin() {
        // 5000 ms of silence after each login.
        quietUntil = System.currentTimeMillis() + 5000L;
    }

    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        // Warns only once per session, then skips every tick until the key exists.
        if (ENGINE_KEY == null) {
            if (!keyNullLogged) {
                keyNullLogged = true;
                RealisticVehicles.LOGGER.warn("RV-IGN: engine key not registered!");
            }
            return;
        }

        Entity vehicle = mc.f_91074_.m_20202_();
        UUID ridden = vehicle == null ? null : vehicle.m_20148_();
        // Idle sound and shake tick before the riding checks, so they keep running while on foot.
        ClientIdleSound.tick(mc);
        CameraShake.tick();

        if (!Objects.equals(ridden, lastRidden)) {
            lastRidden = ridden;
            RealisticVehicles.LOGGER.info("RV-IGN: riding {}",
                    vehicle == null ? "none" : vehicle.getClass().getName());
        }
        if (vehicle instanceof VehicleEntity veh) {
            boolean holding = ENGINE_KEY.m_90857_();
            // A fresh key press while the engine runs asks the server to toggle it.
            if (holding && !prevDown) {
                if (Boolean.TRUE.equals(started.get(vehicle.m_19879_()))) {
                    ModNetwork.CHANNEL.sendToServer(new EngineToggleMessage());
                }
            }
            prevDown = holding;
            // Because of short-circuit evaluation, tickCounter does not advance on ticks where the
            // hold state changed, so the 10- and 20-tick cadences drift by those ticks.
            if (holding != lastHolding || (++tickCounter % 10 == 0)) {
                lastHolding = holding;
                ModNetwork.CHANNEL.sendToServer(new EngineKeyMessage(holding));
            }
            // Client-side cut: drive the vehicle inputs to false while the engine is off.
            if (!Boolean.TRUE.equals(started.get(vehicle.m_19879_()))) {
                EngineStarter.killInputs(veh);
                if (tickCounter % 20 == 0) mc.f_91074_.m_5661_(Component.m_237110_("msg.realisticvehicles.hold_u", ENGINE_KEY.m_90863_()), true);
            }
        } else {
            // prevDown is tracked even on foot, so a key already held when mounting does not count
            // as a fresh press.
            prevDown = ENGINE_KEY.m_90857_();
            // not in a vehicle -> ensure off for future
            if (lastHolding) {
                lastHolding = false;
                ModNetwork.CHANNEL.sendToServer(new EngineKeyMessage(false));
            }
        }
    }
}
