// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.network.message.send;

import java.util.function.Supplier;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** A rider asks the vehicle to fire. */
public class VehicleFireMessage {
    public void handler(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        if (player != null && player.m_20202_() instanceof VehicleEntity vehicle) {
            vehicle.vehicleShoot(player);
        }
        ctx.get().setPacketHandled(true);
    }
}
