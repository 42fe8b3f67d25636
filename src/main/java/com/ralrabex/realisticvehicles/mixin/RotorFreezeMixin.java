package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.client.ClientEngineState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// Stops the synced propeller rotation when the engine is not actually running.
// With power below 0.05 the rotation is only kept if the client sees the engine as started and
// not knocked out; otherwise it is forced to 0. With higher power the value passes through.
@Mixin(VehicleEntity.class)
public class RotorFreezeMixin {

    @ModifyVariable(method = "setSynchedPropellerRot(F)V", at = @At("HEAD"), ordinal = 0, argsOnly = true, remap = false)
    private float realisticvehicles$freezeRotor(float rot) {
        VehicleEntity self = (VehicleEntity) (Object) this;
        try {
            // near-zero power: only a started, not knocked-out engine may turn the rotor
            if (self.getPower() < 0.05F) {
                return ClientEngineState.isStarted(self.m_19879_()) && !ClientEngineState.isKnockedOut(self) ? rot : 0f;
            }
            return rot; // engine has power -> rotor spins
        } catch (Throwable t) {
            return rot;
        }
    }
}
