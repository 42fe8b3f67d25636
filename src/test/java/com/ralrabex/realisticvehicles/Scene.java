package com.ralrabex.realisticvehicles;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.client.ClientEngineState;
import com.ralrabex.realisticvehicles.network.EngineStateMessage;
import com.ralrabex.realisticvehicles.network.ModNetwork;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

import standin.Game;

/** One game per JVM, the mod loaded as the game loads it; each test gets an empty level around the local player. */
final class Scene {
    static final KeyMapping USE = Game.mc.f_91066_.f_92095_;
    static long loginAt;

    static {
        try {
            Game.loadMod(RealisticVehicles.class.getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Game.join();
        loginAt = System.currentTimeMillis();
    }

    static ServerPlayer player() {
        return Game.player;
    }

    /** The player stands at the origin facing +z, on foot, keys up; the login quiet window has passed. */
    static void reset() throws InterruptedException {
        Thread.sleep(Math.max(0, loginAt + 5100 - System.currentTimeMillis()));
        ServerPlayer p = Game.player;
        p.m_8127_();
        USE.m_7249_(false);
        ClientEngineState.ENGINE_KEY.m_7249_(false);
        for (Entity e : Game.level.m_142646_().m_142273_()) {
            if (e != p) e.m_146870_();
        }
        p.m_6034_(0, 0, 0);
        p.m_146922_(0);
        p.m_21153_(20);
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Game.tick(20);
        p.actionBar.clear();
        Game.level.particles.clear();
        Game.level.sounds.clear();
        Game.mc.m_91106_().played.clear();
        Game.mc.m_91290_().drawn.clear();
    }

    static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        Game.level.m_7967_(entity);
        return entity;
    }

    /** A land vehicle three blocks in front of the player. */
    static VehicleEntity vehicle() {
        return spawn(new VehicleEntity(Game.level), 0, 0, 3);
    }

    /** Seats the player and holds the engine key until the engine runs. */
    static VehicleEntity started() {
        VehicleEntity v = vehicle();
        player().m_20329_(v);
        ClientEngineState.ENGINE_KEY.m_7249_(true);
        Game.tick(62);
        ClientEngineState.ENGINE_KEY.m_7249_(false);
        Game.tick();
        return v;
    }

    /** Holds the key 40 ticks, lets go for one, and holds it 40 more: never 70 in a row. */
    static void holdReleaseHold(KeyMapping key) {
        key.m_7249_(true);
        Game.tick(40);
        key.m_7249_(false);
        Game.tick();
        key.m_7249_(true);
        Game.tick(40);
    }

    /** The server tells the client the vehicle's engine state. */
    static void clientHears(VehicleEntity v, boolean started) {
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> v),
                new EngineStateMessage(v.m_19879_(), started));
    }

    /** The action-bar messages shown since the test began, as text. */
    static List<String> shown() {
        return player().actionBar.stream().map(Component::getString).toList();
    }
}
