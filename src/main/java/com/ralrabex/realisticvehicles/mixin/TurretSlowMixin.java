package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.data.vehicle.subdata.VehicleType;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Turret rotation is sluggish: both turret turn speeds are cut to 25% for occupied vehicles.
// Airplanes, helicopters, airships and drones keep their original turret speed.
@Mixin(VehicleEntity.class)
public class TurretSlowMixin {

    private static final float FACTOR = 0.25f;

    /**
     * Both getters share shouldSlow and FACTOR, so yaw and pitch speeds drop by the same ratio:
     * e.g. 8.0 becomes 2.0.
     */
    @Inject(method = "getTurretTurnYSpeed()F", at = @At("RETURN"), cancellable = true, remap = false)
    private void realisticvehicles$slowTurretY(CallbackInfoReturnable<Float> cir) {
        if (!shouldSlow((VehicleEntity) (Object) this)) {
            return;
        }
        cir.setReturnValue(cir.getReturnValue() * FACTOR);
    }

    @Inject(method = "getTurretTurnXSpeed()F", at = @At("RETURN"), cancellable = true, remap = false)
    private void realisticvehicles$slowTurretX(CallbackInfoReturnable<Float> cir) {
        if (!shouldSlow((VehicleEntity) (Object) this)) {
            return;
        }
        cir.setReturnValue(cir.getReturnValue() * FACTOR);
    }

    // Occupied vehicles are slowed unless they are a flying type; an unknown type is slowed too.
    private static boolean shouldSlow(VehicleEntity v) {
        try {
            // only an occupied vehicle is throttled
            if (v.m_20197_().isEmpty()) {
                return false;
            }
            VehicleType type = v.getVehicleType();
            // A switch on a null enum throws, so null is handled here and treated as a ground
            // vehicle.
            if (type == null) {
                return true;
            }
            switch (type) {
                case AIRPLANE:
                case HELICOPTER:
                case AIRSHIP:
                case DRONE:
                    return false; // flying platform -> original turret speed
                default:
                    return true;  // every other vehicle type -> slow
            }
        } catch (Throwable t) {
            return false; // never slow a vehicle on failure
        }
    }
}
