// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.entity.vehicle.base;

import com.atsuishio.superbwarfare.data.vehicle.subdata.VehicleType;
import com.atsuishio.superbwarfare.entity.projectile.CannonShellEntity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Keeps the vehicle's kind, health, wreck flag, turret speeds, power and propeller angle as plain
 * fields, so none of them is synced to clients and health and wreck change only when host code
 * assigns them.
 */
public class VehicleEntity extends Entity {
    public static final EntityDataAccessor<Boolean> FORWARD_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Boolean> BACK_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Boolean> LEFT_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Boolean> RIGHT_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Boolean> UP_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Boolean> DOWN_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Boolean> SPRINT_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Boolean> FIRE_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Boolean> DECOY_INPUT_DOWN = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Float> MOUSE_SPEED_X = new EntityDataAccessor<>();
    public static final EntityDataAccessor<Float> MOUSE_SPEED_Y = new EntityDataAccessor<>();

    /** Host-side settings of the vehicle's kind and condition. */
    public VehicleType type = VehicleType.LAND;
    /**
     * No damage handling exists here, so health stays at 100 unless host code sets it.
     */
    public float health = 100.0F;
    public boolean wreck;
    public float turretTurnYSpeed = 8.0F, turretTurnXSpeed = 4.0F;
    private float power, propellerRot;

    public VehicleEntity(Level level) {
        super(level, 3.0F, 2.0F);
    }

    public void setPower(float power) {
        this.power = power;
    }

    public float getPower() {
        return power;
    }

    /**
     * Only stores the angle for getPropellerRot; nothing is sent to other clients.
     */
    public void setSynchedPropellerRot(float rot) {
        this.propellerRot = rot;
    }

    public float getPropellerRot() {
        return propellerRot;
    }

    public float getTurretTurnYSpeed() {
        return turretTurnYSpeed;
    }

    public float getTurretTurnXSpeed() {
        return turretTurnXSpeed;
    }

    public VehicleType getVehicleType() {
        return type;
    }

    public boolean isWreck() {
        return wreck;
    }

    public float getHealth() {
        return health;
    }

    /** A click seats the player. */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return player.m_20329_(this) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /** Fires a shell from the gun, owned by the gunner. */
    public void vehicleShoot(Player gunner) {
        CannonShellEntity shell = new CannonShellEntity(m_9236_());
        shell.m_5602_(gunner);
        shell.m_6034_(m_20185_(), m_20186_() + height, m_20189_());
        shell.m_20256_(m_20154_().m_82490_(4.0));
        m_9236_().m_7967_(shell);
    }
}
