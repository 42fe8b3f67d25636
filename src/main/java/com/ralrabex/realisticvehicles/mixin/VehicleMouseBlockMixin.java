/*
 * Runs on the server before the mouse-move handler and decides from the server's own EngineStarter
 * state, not from anything the client reports.
 */
package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.network.message.send.MouseMoveMessage;
import com.ralrabex.realisticvehicles.server.EngineStarter;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// No aim while the engine is off: MouseMoveMessage.handler is cancelled on the server when the
// sender rides a vehicle whose engine has not been started.
@Mixin(MouseMoveMessage.class)
public class VehicleMouseBlockMixin {

    @Inject(method = "handler(Ljava/util/function/Supplier;)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void realisticvehicles$blockMouse(Supplier<NetworkEvent.Context> ctxSupplier, CallbackInfo ci) {
        ServerPlayer player;
        try {
            // If the context or sender cannot be read, the method returns without cancelling, so
            // the message is handled as usual.
            player = ctxSupplier.get().getSender();
        } catch (Throwable t) {
            return;
        }
        if (player == null) return;

        Entity vehicle = player.m_20202_();
        // Players on foot or riding something that is not a VehicleEntity are never blocked.
        if (!(vehicle instanceof VehicleEntity)) return;
        // Cancelling at HEAD skips the whole handler for this message only; the next message is
        // checked again.
        if (!EngineStarter.isStarted(vehicle)) ci.cancel();
    }
}
