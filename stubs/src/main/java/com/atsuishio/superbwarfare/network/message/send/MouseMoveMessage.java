// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.network.message.send;

import java.util.function.Supplier;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** A rider's aim: sets the vehicle's mouse speed. */
public class MouseMoveMessage {
    private final float speedX, speedY;

    public MouseMoveMessage(float speedX, float speedY) {
        this.speedX = speedX;
        this.speedY = speedY;
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        if (player != null && player.m_20202_() instanceof VehicleEntity vehicle) {
            vehicle.m_20088_().m_135381_(VehicleEntity.MOUSE_SPEED_X, speedX);
            vehicle.m_20088_().m_135381_(VehicleEntity.MOUSE_SPEED_Y, speedY);
        }
        ctx.get().setPacketHandled(true);
    }
}
