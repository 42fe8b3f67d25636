/*
 * Cancels the client's sound-packet handler at its head for this one sound only. Every other sound
 * packet reaches the normal handler unchanged.
 */
package com.ralrabex.realisticvehicles.mixin;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// No vehicle hit confirmation sound: sound packets carrying "superbwarfare:indication_vehicle"
// are dropped before the client handles them.
@Mixin(ClientPacketListener.class)
public class HitSoundMuteMixin {

    /**
     * Built once and compared against the id of each incoming sound event.
     */
    private static final ResourceLocation VEHICLE_HIT = new ResourceLocation("superbwarfare", "indication_vehicle");

    @Inject(method = "m_8068_(Lnet/minecraft/network/protocol/game/ClientboundSoundPacket;)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void realisticvehicles$muteVehicleHit(ClientboundSoundPacket packet, CallbackInfo ci) {
        // Follows the packet's sound holder to its event and then to that event's id. The constant
        // is the receiver of equals, so a null id simply fails to match.
        if (VEHICLE_HIT.equals(packet.m_263229_().m_203334_().m_11660_())) {
            ci.cancel();
        }
    }
}
