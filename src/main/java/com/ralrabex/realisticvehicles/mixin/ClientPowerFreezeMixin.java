package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.client.ClientEngineState;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// Client-side twin of PowerFreezeMixin: while the local player rides this vehicle and the client
// does not consider its engine started, any power passed to setPower() is replaced with 0.
// Other vehicles, and any failure (e.g. no client available), leave the value unchanged.
@Mixin(VehicleEntity.class)
public class ClientPowerFreezeMixin {

    @ModifyVariable(method = "setPower(F)V", at = @At("HEAD"), ordinal = 0, argsOnly = true, remap = false)
    private float realisticvehicles$freezePower(float power) {
        VehicleEntity self = (VehicleEntity) (Object) this;
        try {
            Minecraft mc = Minecraft.m_91087_();
            // Pass through with no local player, when the player rides some other entity or none,
            // or once the engine is started.
            if (mc.f_91074_ == null || !self.equals(mc.f_91074_.m_20202_())
                    || ClientEngineState.isStarted(self.m_19879_())) {
                return power;
            }
            return 0f;
        } catch (Throwable t) {
            return power;
        }
    }
}
