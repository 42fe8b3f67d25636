/*
 * Carries a vehicle id and a holding flag, written as an int then a boolean and read back in that
 * order, and on receipt forwards them with the sending player to BoardingHandler.onHold.
 */
package com.ralrabex.realisticvehicles.network;

import com.ralrabex.realisticvehicles.server.BoardingHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class BoardingHoldMessage {
    private final int vehicleId;
    private final boolean holding;

    public BoardingHoldMessage(int vehicleId, boolean holding) {
        this.vehicleId = vehicleId;
        this.holding = holding;
    }

    public BoardingHoldMessage(FriendlyByteBuf buf) {
        this.vehicleId = buf.readInt();
        this.holding = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(vehicleId);
        buf.writeBoolean(holding);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The sender is looked up inside the queued task; a packet with no sending player is
            // dropped there but is still marked handled.
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                BoardingHandler.onHold(sender, vehicleId, holding);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
