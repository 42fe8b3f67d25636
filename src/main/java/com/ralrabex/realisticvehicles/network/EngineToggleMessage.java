/*
 * Sends an empty request asking the server to turn the sender's engine off. encode writes nothing
 * and the buffer constructor reads nothing, so the message type alone carries the meaning. handle
 * queues EngineStarter.onToggleOff for the sending player and marks the packet handled at once,
 * before the queued work runs.
 */
package com.ralrabex.realisticvehicles.network;

import com.ralrabex.realisticvehicles.server.EngineStarter;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class EngineToggleMessage {
    public EngineToggleMessage() {
    }

    public EngineToggleMessage(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    /**
     * Runs on the server thread through enqueueWork. A null sender is ignored.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                EngineStarter.onToggleOff(sender);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
