package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.event.ClientEventHandler;
import com.ralrabex.realisticvehicles.client.ClientEngineState;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Silences the vehicle's client sounds while its engine is off: playVehicleClientSounds is
// cancelled whenever the client does not consider the vehicle's engine started.
@Mixin(ClientEventHandler.class)
public class VehicleFireSoundMixin {

    /**
     * A HEAD cancel skips all of playVehicleClientSounds, not only firing sounds.
     */
    @Inject(method = "playVehicleClientSounds(Lnet/minecraft/world/entity/player/Player;Lcom/atsuishio/superbwarfare/entity/vehicle/base/VehicleEntity;)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void realisticvehicles$muteFire(Player player, VehicleEntity vehicle, CallbackInfo ci) {
        // Unlike EngineSoundGateMixin there is no passenger check, so an empty vehicle seen as not
        // started is muted too.
        if (!ClientEngineState.isStarted(vehicle.m_19879_())) {
            ci.cancel();
        }
    }
}
