// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientboundSoundPacket {
    private final Holder<SoundEvent> sound;
    final SoundSource source;
    final double x, y, z;

    public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z) {
        this.sound = sound;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Holder<SoundEvent> m_263229_() {
        return sound;
    }

    public SoundSource m_132000_() {
        return source;
    }
}
