package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.network.message.send.VehicleFireMessage;
import com.ralrabex.realisticvehicles.network.CameraShakeMessage;
import com.ralrabex.realisticvehicles.network.ModNetwork;
import com.ralrabex.realisticvehicles.server.EngineStarter;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Blocks the vehicle fire request on the server while the engine is off.
// VehicleFireMessage.handler is cancelled when the sender rides a vehicle whose engine has not been
// started. Otherwise the request goes through and every player riding the vehicle gets a camera shake.
@Mixin(VehicleFireMessage.class)
public class VehicleFireBlockMixin {

    @Inject(method = "handler(Ljava/util/function/Supplier;)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void realisticvehicles$blockFire(Supplier<NetworkEvent.Context> ctxSupplier, CallbackInfo ci) {
        ServerPlayer player;
        try {
            // If the sender cannot be read, the handler runs untouched: no block and no shake.
            player = ctxSupplier.get().getSender();
        } catch (Throwable t) {
            return;
        }
        // With no sender, the original handler runs unchanged.
        if (player == null) return;

        Entity vehicle = player.m_20202_();
        // The engine check comes first, so a blocked shot sends no camera shake.
        if (vehicle instanceof VehicleEntity && !EngineStarter.isStarted(vehicle)) {
            // engine not running: no shot
            ci.cancel();
            return;
        }
        if (vehicle instanceof VehicleEntity typed) {
            // shake the camera of every player riding the vehicle; the shake is client-only
            for (Entity passenger : typed.m_20197_()) {
                if (passenger instanceof ServerPlayer p) {
                    // One strength-1 message per fire request to each ServerPlayer passenger, the
                    // sender included. Non-player passengers are skipped.
                    ModNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> p),
                            new CameraShakeMessage(1f));
                }
            }
        }
    }

}
