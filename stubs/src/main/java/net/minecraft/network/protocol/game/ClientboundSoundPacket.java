// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientboundSoundPacket {
    private final Holder<SoundEvent> sound;
    private final SoundSource source;

    public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source) {
        this.sound = sound;
        this.source = source;
    }

    public Holder<SoundEvent> m_263229_() {
        return sound;
    }

    public SoundSource m_132000_() {
        return source;
    }
}
