// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;

public class ClientPacketListener {
    /** A sound the server played: the client plays it. */
    public void m_8068_(ClientboundSoundPacket packet) {
        Minecraft.m_91087_().m_91106_().m_120367_(new AbstractSoundInstance(packet.m_263229_().m_203334_(),
                packet.m_132000_(), SoundInstance.m_235150_()));
    }
}
