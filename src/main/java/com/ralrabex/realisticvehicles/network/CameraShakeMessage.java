/*
 * Carries one float trauma value across the wire and, on receipt, adds it to CameraShake on the
 * work queue.
 */
package com.ralrabex.realisticvehicles.network;

import com.ralrabex.realisticvehicles.client.CameraShake;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CameraShakeMessage {
    private final float trauma;

    public CameraShakeMessage(float trauma) {
        this.trauma = trauma;
    }

    public CameraShakeMessage(FriendlyByteBuf buf) {
        this.trauma = buf.readFloat();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(trauma);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // No range check happens here; the decoded float reaches addTrauma exactly as read.
            CameraShake.addTrauma(trauma);
        });
        ctx.get().setPacketHandled(true);
    }
}
