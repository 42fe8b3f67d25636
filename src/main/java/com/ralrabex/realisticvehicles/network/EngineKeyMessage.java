/*
 * Carries whether the player is holding the engine key to the server. encode writes one boolean,
 * the buffer constructor reads it back, and handle passes it to EngineStarter.onKeyPacket for the
 * sending player.
 */
package com.ralrabex.realisticvehicles.network;

import com.ralrabex.realisticvehicles.server.EngineStarter;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class EngineKeyMessage {
    private final boolean holding;

    public EngineKeyMessage(boolean holding) {
        this.holding = holding;
    }

    public EngineKeyMessage(FriendlyByteBuf buf) {
        this.holding = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(holding);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The key state is applied in queued work, not on the packet thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // A packet with no sending player is dropped.
            if (sender != null) {
                EngineStarter.onKeyPacket(sender, holding);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
