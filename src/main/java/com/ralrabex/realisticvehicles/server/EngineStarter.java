/*
 * Keeps a ridden vehicle's engine off until a rider holds the start key for 60 ticks. onKeyPacket
 * stores each vehicle's latest key state with the game time. onLevelTickStart counts consecutive
 * fresh holds, starts the engine at 60 and clears the vehicle's inputs on every tick it stays off.
 * Started state is kept in a static set and in the entity's persistent data, and each change, plus
 * a repeat every 40 ticks, is sent to clients as EngineStateMessage. onToggleOff stops a running
 * engine and onEntityLeave drops the vehicle's in-memory state.
 */
package com.ralrabex.realisticvehicles.server;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.RealisticVehicles;
import com.ralrabex.realisticvehicles.network.EngineStateMessage;
import com.ralrabex.realisticvehicles.network.ModNetwork;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.network.PacketDistributor;

public class EngineStarter {
    public static final String NBT_STARTED = "realisticvehicles:started";
    private static final int HOLD_TICKS = 60;
    private static final long HOLD_FRESH_TICKS = 30L;

    /**
     * isStarted also reads the persistent flag, so a vehicle whose flag was saved counts as
     * started even without an entry here.
     */
    private static final Set<UUID> started = new HashSet<>();

    private static final Map<UUID, Integer> progress = new HashMap<>();

    /**
     * Ids whose first hold packet was already logged, so each vehicle is logged once until it
     * leaves the level.
     */
    private static final Set<UUID> packetLogged = new HashSet<>();

    private record HoldState(boolean holding, long lastSeen) {
    }

    private static final Map<UUID, HoldState> holds = new HashMap<>();
    private static int tickCounter = 0;

    public static boolean isStarted(Entity vehicle) {
        if (started.contains(vehicle.m_20148_()))
            return true;
        try {
            return vehicle.getPersistentData().m_128471_(NBT_STARTED);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Turning off removes the persistent key rather than storing false; an exception there is
     * swallowed after the set is already updated.
     */
    private static void setStarted(Entity vehicle, boolean value) {
        if (value)
            started.add(vehicle.m_20148_());
        else
            started.remove(vehicle.m_20148_());
        try {
            if (value)
                vehicle.getPersistentData().m_128379_(NBT_STARTED, true);
            else
                vehicle.getPersistentData().m_128473_(NBT_STARTED);
        } catch (Throwable t) {
        }
    }

    /**
     * Writes false to each input flag and zero to both mouse speeds in the synced data;
     * onLevelTickStart calls it each tick a ridden vehicle is not started.
     */
    public static void killInputs(VehicleEntity vehicle) {
        try {
            SynchedEntityData data = vehicle.m_20088_();
            data.m_135381_(VehicleEntity.FORWARD_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.BACK_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.LEFT_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.RIGHT_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.UP_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.DOWN_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.SPRINT_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.FIRE_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.DECOY_INPUT_DOWN, false);
            data.m_135381_(VehicleEntity.MOUSE_SPEED_X, 0.0f);
            data.m_135381_(VehicleEntity.MOUSE_SPEED_Y, 0.0f);
        } catch (Throwable t) { /* fail-safe — never break the server */ }
    }

    /**
     * A release packet is stored as well, which makes the hold non-fresh at once; packets for a
     * started vehicle are ignored.
     */
    public static void onKeyPacket(ServerPlayer player, boolean holding) {
        Entity vehicle = player.m_20202_();
        if (!(vehicle instanceof VehicleEntity))
            return;
        UUID id = vehicle.m_20148_();
        if (isStarted(vehicle))
            return;

        holds.put(id, new HoldState(holding, player.m_284548_().m_46467_()));
        if (holding && !packetLogged.contains(id)) {
            packetLogged.add(id);
            RealisticVehicles.LOGGER.info("RV-IGN: server got hold packet for {}", id);
        }
    }

    public static void onLevelTickStart(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.START)
            return;
        if (!(event.level instanceof ServerLevel level))
            return;

        long now = level.m_46467_();
        // The counter advances once per level tick across all levels.
        boolean resend = (++tickCounter % 40 == 0);

        for (Entity entity : level.m_142646_().m_142273_()) {
            if (!(entity instanceof VehicleEntity vehicle))
                continue;
            UUID id = vehicle.m_20148_();
            // Runs for every vehicle before the started and empty checks can skip it.
            BailOutDamage.checkDismounts(level, vehicle);

            if (isStarted(vehicle)) {
                if (resend)
                    notifyVehicle(vehicle, true);
                continue;
            }

            // Unridden stopped vehicles keep their progress and are neither cleared nor notified.
            if (vehicle.m_20197_().isEmpty())
                continue;

            if (resend)
                notifyVehicle(vehicle, false);

            HoldState hold = holds.get(id);
            // With lastSeen 200 the hold is fresh through now 230 and stale at 231.
            boolean fresh = hold != null && hold.holding() && (now - hold.lastSeen()) <= HOLD_FRESH_TICKS;

            // Each fresh tick adds one, so the 60th fresh tick in a row starts the engine; any
            // non-fresh tick resets progress to zero.
            if (fresh) {
                int p = progress.getOrDefault(id, 0) + 1;
                if (p >= HOLD_TICKS) {
                    progress.remove(id);
                    holds.remove(id);
                    setStarted(vehicle, true);
                    RealisticVehicles.LOGGER.info("RV-IGN: vehicle {} STARTED", id);
                    level.m_6263_(null, vehicle.m_20185_(), vehicle.m_20186_(), vehicle.m_20189_(),
                            RealisticVehicles.ENGINE_START.get(), SoundSource.PLAYERS, 1.5f, 1.0f);
                    notifyVehicle(vehicle, true);
                } else {
                    progress.put(id, p);
                }
            } else {
                progress.remove(id);
            }
            // Also runs on the tick the engine starts, so inputs are cleared once more then.
            killInputs(vehicle);
        }
    }

    /**
     * Only applies when the player rides a started vehicle; clearing progress and holds means a
     * restart needs a full new hold.
     */
    public static void onToggleOff(ServerPlayer player) {
        Entity vehicle = player.m_20202_();
        if (!(vehicle instanceof VehicleEntity typed))
            return;
        UUID id = vehicle.m_20148_();
        if (!isStarted(vehicle))
            return;
        setStarted(vehicle, false);
        progress.remove(id);
        holds.remove(id);
        player.m_284548_().m_6263_(null, typed.m_20185_(), typed.m_20186_(), typed.m_20189_(),
                RealisticVehicles.ENGINE_STOP.get(), SoundSource.PLAYERS, 1.5f, 1.0f);
        notifyVehicle(typed, false);
    }

    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        // Skips client levels; the persistent flag is left on the entity, so isStarted still reads
        // it if the vehicle returns.
        if (event.getLevel().f_46443_)
            return;
        if (!(event.getEntity() instanceof VehicleEntity))
            return;
        UUID id = event.getEntity().m_20148_();
        started.remove(id);
        progress.remove(id);
        holds.remove(id);
        packetLogged.remove(id);
        BailOutDamage.forget(id);
    }

    private static void notifyVehicle(VehicleEntity vehicle, boolean isStarted) {
        // Uses m_19879_ as the id and sends to players tracking the vehicle and to the vehicle
        // itself.
        EngineStateMessage msg = new EngineStateMessage(vehicle.m_19879_(), isStarted);
        ModNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> vehicle),
                msg);
    }
}
