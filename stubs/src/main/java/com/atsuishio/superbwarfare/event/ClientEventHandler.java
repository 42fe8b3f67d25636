// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.event;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ClientEventHandler {
    /** The sounds a ridden vehicle makes on the client, such as its weapon. */
    public void playVehicleClientSounds(Player player, VehicleEntity vehicle) {
        Minecraft.m_91087_().m_91106_().m_120367_(new AbstractSoundInstance(
                SoundEvent.m_262824_(new ResourceLocation("superbwarfare", "vehicle_fire")), SoundSource.PLAYERS,
                SoundInstance.m_235150_()));
    }
}
