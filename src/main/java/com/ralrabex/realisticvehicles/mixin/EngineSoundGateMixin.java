package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.client.sound.VehicleSoundInstance;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.client.ClientEngineState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Engine loop stays silent until the engine is actually started.
// While the vehicle has passengers and the client knows the engine is off, EngineSound.canPlay
// returns false. Vehicles without passengers keep the original behavior.
@Mixin(VehicleSoundInstance.EngineSound.class)
public class EngineSoundGateMixin {

    /**
     * Cancellable HEAD inject: setReturnValue skips the original canPlay body.
     */
    @Inject(method = "canPlay(Lcom/atsuishio/superbwarfare/entity/vehicle/base/VehicleEntity;)Z",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void realisticvehicles$gateEngine(VehicleEntity vehicle, CallbackInfoReturnable<Boolean> cir) {
        // Empty vehicle: no value is set, so the original canPlay decides.
        if (vehicle.m_20197_().isEmpty()) {
            return;
        }
        if (!ClientEngineState.isStarted(vehicle.m_19879_())) {
            // Only ever forces false. A started engine leaves the result to the original code.
            cir.setReturnValue(false);
        }
    }
}
