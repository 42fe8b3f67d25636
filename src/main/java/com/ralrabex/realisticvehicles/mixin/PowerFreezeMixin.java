package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.server.EngineStarter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// Holds the vehicle's power at zero on the server until its engine is started.
// For an occupied vehicle whose engine is not started, any power passed to setPower() is replaced
// with 0. Client side, empty vehicles and any failure leave the value unchanged.
@Mixin(VehicleEntity.class)
public class PowerFreezeMixin {

    /**
     * ClientPowerFreezeMixin modifies the same setPower argument on the same class.
     */
    @ModifyVariable(method = "setPower(F)V", at = @At("HEAD"), ordinal = 0, argsOnly = true, remap = false)
    private float realisticvehicles$freezePower(float power) {
        VehicleEntity self = (VehicleEntity) (Object) this;
        try {
            if (self.m_9236_().f_46443_) {
                return power; // client side is handled by ClientPowerFreezeMixin
            }
            if (self.m_20197_().isEmpty()) {
                return power; // no occupant
            }
            // Occupancy is checked first, so EngineStarter.isStarted is only queried for occupied
            // vehicles.
            if (EngineStarter.isStarted(self)) {
                return power; // engine running
            }
            return 0f; // engine not running
        } catch (Throwable t) {
            return power;
        }
    }
}
