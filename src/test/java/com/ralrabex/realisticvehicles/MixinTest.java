package com.ralrabex.realisticvehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.client.RenderHelper;
import com.atsuishio.superbwarfare.client.overlay.CrossHairOverlay;
import com.atsuishio.superbwarfare.client.overlay.weapon.LandVehicleHud;
import com.atsuishio.superbwarfare.client.sound.VehicleSoundInstance;
import com.atsuishio.superbwarfare.data.vehicle.subdata.EngineInfo;
import com.atsuishio.superbwarfare.data.vehicle.subdata.VehicleType;
import com.atsuishio.superbwarfare.entity.projectile.CannonShellEntity;
import com.atsuishio.superbwarfare.entity.projectile.GrapeshotEntity;
import com.atsuishio.superbwarfare.entity.projectile.MediumRocketEntity;
import com.atsuishio.superbwarfare.entity.projectile.MortarShellEntity;
import com.atsuishio.superbwarfare.entity.projectile.ProjectileEntity;
import com.atsuishio.superbwarfare.entity.projectile.SmallCannonShellEntity;
import com.atsuishio.superbwarfare.entity.projectile.SmallRocketEntity;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.event.ClientEventHandler;
import com.atsuishio.superbwarfare.network.message.send.MouseMoveMessage;
import com.atsuishio.superbwarfare.network.message.send.VehicleFireMessage;
import com.ralrabex.realisticvehicles.server.EngineStarter;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * Checks the changes the mod makes to the vehicle mod's classes. While a seated vehicle's engine
 * is off, power is held at zero, fire and aim requests are cut short, the rotor stops and engine
 * sounds are gated. Some HUD parts, shells and vehicle-fired projectiles are not drawn. Tracks
 * steer slower, and occupied ground turrets turn slower. The server side reads the persistent
 * started flag, and the client side reads what clientHears told it.
 */
class MixinTest {
    @BeforeEach
    void setUp() throws InterruptedException {
        Scene.reset();
    }

    private static VehicleEntity ridden() {
        VehicleEntity v = Scene.vehicle();
        Scene.player().m_20329_(v);
        return v;
    }

    /**
     * Returns what getPower yields after setPower(0.8F), so 0 means the set was overridden.
     */
    private static float powerAfterSetting(VehicleEntity v) {
        v.setPower(0.8F);
        return v.getPower();
    }

    @Test
    void powerIsHeldAtZeroWhileTheEngineIsOff() {
        VehicleEntity v = Scene.vehicle();
        // With no rider, 0.8 is kept. With another ServerPlayer aboard and no flag, power is held
        // at 0. Setting the persistent flag lets 0.8 through again.
        assertEquals(0.8F, powerAfterSetting(v), "nobody aboard");
        new ServerPlayer(Game.level).m_20329_(v);
        assertEquals(0, powerAfterSetting(v), "server");
        v.getPersistentData().m_128379_(EngineStarter.NBT_STARTED, true);
        assertEquals(0.8F, powerAfterSetting(v));

        VehicleEntity mine = ridden();
        mine.getPersistentData().m_128379_(EngineStarter.NBT_STARTED, true);
        // For the local player's vehicle the persistent flag alone is not enough. Power stays 0
        // until clientHears reports the engine started.
        assertEquals(0, powerAfterSetting(mine), "client, until it hears the engine runs");
        Scene.clientHears(mine, true);
        assertEquals(0.8F, powerAfterSetting(mine));
    }

    private static long shells() {
        // Counts every CannonShellEntity in the level, so a fire request that gets through adds
        // exactly one.
        return StreamSupport.stream(Game.level.m_142646_().m_142273_().spliterator(), false)
                .filter(CannonShellEntity.class::isInstance).count();
    }

    /** Sends a fire request and an aim update as the player; true if neither handler was cut short. */
    private static boolean fireAndAim() {
        NetworkEvent.Context fire = new NetworkEvent.Context(Scene.player()), aim = new NetworkEvent.Context(Scene.player());
        new VehicleFireMessage().handler(() -> fire);
        new MouseMoveMessage(3, 4).handler(() -> aim);
        // As the method's doc states, a false getPacketHandled on either context means that
        // handler was cut short.
        return fire.getPacketHandled() && aim.getPacketHandled();
    }

    @Test
    void fireAndAimAreDroppedWhileTheEngineIsOff() {
        VehicleEntity v = ridden();
        // With the engine off, the fire request makes no shell and the aim leaves MOUSE_SPEED_X
        // short of 3. After a frame the camera shows no shake.
        assertFalse(fireAndAim());
        Game.frame();
        assertEquals(0, shells());
        assertNotEquals(3F, v.m_20088_().m_135370_(VehicleEntity.MOUSE_SPEED_X));
        assertEquals(0F, Game.camera.m_90590_(), "no shake");

        v.getPersistentData().m_128379_(EngineStarter.NBT_STARTED, true);
        // With the flag set, the same requests pass: one shell, and MOUSE_SPEED_X takes the 3 from
        // MouseMoveMessage(3, 4).
        assertTrue(fireAndAim());
        assertEquals(1, shells());
        assertEquals(3F, v.m_20088_().m_135370_(VehicleEntity.MOUSE_SPEED_X));
    }

    @Test
    void aPlayerOnFootIsNeverBlocked() {
        // A player riding nothing passes both requests even though no engine runs.
        assertTrue(fireAndAim());
    }

    private static float rotorAfterSetting(VehicleEntity v, float power) {
        v.setPower(power);
        // Sets power, then a synched rotor value of 5, and reads it back. A result of 0 means the
        // rotor was forced to stop.
        v.setSynchedPropellerRot(5);
        return v.getPropellerRot();
    }

    @Test
    void theRotorStopsAtNearZeroPowerUnlessTheEngineRuns() {
        VehicleEntity v = Scene.vehicle();
        // Power of 0.01 with the engine off gives 0, while 0.5 keeps 5. Once the client hears the
        // engine runs, 0.01 keeps 5, but a wreck forces 0 again.
        assertEquals(0, rotorAfterSetting(v, 0.01F));
        assertEquals(5, rotorAfterSetting(v, 0.5F));
        Scene.clientHears(v, true);
        assertEquals(5, rotorAfterSetting(v, 0.01F));
        v.wreck = true;
        assertEquals(0, rotorAfterSetting(v, 0.01F), "knocked out");
    }

    @Test
    void engineAndVehicleSoundsAreGatedAndTheHitSoundNeverPlays() {
        VehicleSoundInstance.EngineSound engine = new VehicleSoundInstance.EngineSound();
        VehicleEntity v = Scene.vehicle();
        // With nobody aboard, canPlay is left to the vehicle mod. With the local player aboard and
        // the engine off it is false. It becomes true once clientHears reports the engine started.
        assertTrue(engine.canPlay(v), "empty: the vehicle mod decides");
        new ClientEventHandler().playVehicleClientSounds(Scene.player(), v);
        Scene.player().m_20329_(v);
        assertFalse(engine.canPlay(v));
        Scene.clientHears(v, true);
        assertTrue(engine.canPlay(v));
        new ClientEventHandler().playVehicleClientSounds(Scene.player(), v);

        for (String name : List.of("indication_vehicle", "vehicle_fire")) {
            Game.level.m_6263_(null, 0, 0, 0, SoundEvent.m_262824_(new ResourceLocation("superbwarfare", name)),
                    SoundSource.PLAYERS, 1, 1);
        }
        // Playing indication_vehicle and vehicle_fire in the level must leave exactly two
        // vehicle_fire entries in the played list and no indication_vehicle.
        assertEquals(List.of("superbwarfare:vehicle_fire", "superbwarfare:vehicle_fire"),
                Game.mc.m_91106_().played.stream().map(sound -> sound.m_7904_().toString()).toList());
    }

    @Test
    void hudPartOverlaysDurabilityBarsAndTheHealthRingAreNotDrawn() {
        GuiGraphics g = new GuiGraphics();
        new LandVehicleHud().render(g);
        new CrossHairOverlay().renderRepairToolCrosshair(g, 0.5F);
        ResourceLocation line = new ResourceLocation("superbwarfare", "textures/overlay/vehicle/land/line.png");
        RenderHelper.preciseBlit(g, line, 0, 0, 1, 1, 0, 0, 1, 1, 1);
        RenderHelper.renderCircularRing(g, 0, 0, 1, 1, new float[0], new float[0], 1, false);
        // The land HUD contributes only the compass, and the crosshair call only the repair
        // crosshair. The direct preciseBlit and renderCircularRing calls add the line texture and
        // the ring.
        assertEquals(List.of("superbwarfare:textures/overlay/vehicle/land/compass.png",
                "superbwarfare:textures/screens/repair_crosshair.png", line.toString(), "ring"), g.drawn);
    }

    private static <T extends Projectile> T shot(T projectile, Entity shooter) {
        projectile.m_5602_(shooter);
        return Scene.spawn(projectile, 0, 1, 5);
    }

    @Test
    void shellsAndVehicleFiredProjectilesAreNotDrawn() {
        VehicleEntity v = Scene.vehicle();
        ServerPlayer gunner = new ServerPlayer(Game.level);
        gunner.m_20329_(v);
        for (Projectile shell : List.of(new CannonShellEntity(Game.level), new SmallCannonShellEntity(Game.level),
                new MortarShellEntity(Game.level), new MediumRocketEntity(Game.level), new SmallRocketEntity(Game.level),
                new GrapeshotEntity(Game.level))) {
            // Shells of these six types are hidden even with no shooter.
            shot(shell, null);
        }
        // A plain ProjectileEntity is hidden when shot by the vehicle or by the gunner aboard it.
        // It is drawn when shot by the player on foot. The drawn list then holds just the player,
        // the vehicle and that projectile.
        shot(new ProjectileEntity(Game.level), v);
        shot(new ProjectileEntity(Game.level), gunner);
        Entity onFoot = shot(new ProjectileEntity(Game.level), Scene.player());
        Game.frame();
        assertEquals(List.of(Scene.player(), v, onFoot), Game.mc.m_91290_().drawn);
    }

    @Test
    void tracksSteerAt35PercentAndOccupiedGroundTurretsTurnAt25() {
        // Track(2) steers at 0.7, which is 35% of 2. Wheel(2) keeps its 2.
        assertEquals(0.7F, new EngineInfo.Track(2).getSteeringSpeed(), 1e-6);
        assertEquals(2F, new EngineInfo.Wheel(2).getSteeringSpeed());

        VehicleEntity v = Scene.vehicle();
        // Empty, the turret yaw speed is 8. With a rider it drops to 2, a quarter of 8, and the
        // pitch speed reads 1.
        assertEquals(8F, v.getTurretTurnYSpeed(), "empty");
        new ServerPlayer(Game.level).m_20329_(v);
        assertEquals(2F, v.getTurretTurnYSpeed());
        assertEquals(1F, v.getTurretTurnXSpeed());
    }

    @Test
    void flyingTypesKeepTheirTurretSpeedAndAnUnknownTypeIsSlowed() {
        VehicleEntity v = Scene.vehicle();
        new ServerPlayer(Game.level).m_20329_(v);
        // The four flying types keep 8 even when occupied. A null type is slowed to 2 like a
        // ground vehicle.
        for (VehicleType flying : List.of(VehicleType.AIRPLANE, VehicleType.HELICOPTER, VehicleType.AIRSHIP, VehicleType.DRONE)) {
            v.type = flying;
            assertEquals(8F, v.getTurretTurnYSpeed(), flying.name());
        }
        v.type = null;
        assertEquals(2F, v.getTurretTurnYSpeed());
    }
}
