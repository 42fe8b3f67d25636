package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.data.vehicle.subdata.EngineInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Tracked vehicles turn sluggishly: for EngineInfo.Track the steering speed is cut to 35%.
// Other wheel types keep their original steering speed.
@Mixin(EngineInfo.Wheel.class)
public class SteeringSlowMixin {

    private static final float TRACK_FACTOR = 0.35f;

    @Inject(method = "getSteeringSpeed()F", at = @At("RETURN"), cancellable = true, remap = false)
    private void realisticvehicles$slowSteering(CallbackInfoReturnable<Float> cir) {
        try {
            // The mixin targets Wheel, so the Track check is made per instance. The cast through
            // Object lets instanceof compile inside the mixin class.
            if ((Object) this instanceof EngineInfo.Track) {
                // Scales the original return value: e.g. 2.0 becomes 0.7.
                cir.setReturnValue(cir.getReturnValue() * TRACK_FACTOR);
            }
        } catch (Throwable ignored) {
        }
    }
}
