/*
 * Carries a vehicle id and a started flag, encoded as an int then a boolean, and on receipt hands
 * both to ClientEngineState.onState on the work queue; EngineStarter sends it whenever an engine
 * starts or stops and as a periodic resend.
 */
package com.ralrabex.realisticvehicles.network;

import com.ralrabex.realisticvehicles.client.ClientEngineState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class EngineStateMessage {
    private final int vehicleId;
    private final boolean started;

    public EngineStateMessage(int vehicleId, boolean started) {
        this.vehicleId = vehicleId;
        this.started = started;
    }

    public EngineStateMessage(FriendlyByteBuf buf) {
        this.vehicleId = buf.readInt();
        this.started = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(vehicleId);
        buf.writeBoolean(started);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientEngineState.onState(vehicleId, started));
        ctx.get().setPacketHandled(true);
    }
}
