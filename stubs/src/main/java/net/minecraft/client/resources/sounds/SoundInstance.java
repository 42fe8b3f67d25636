// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    enum Attenuation {
        LINEAR
    }

    static RandomSource m_235150_() {
        return new RandomSource();
    }

    ResourceLocation m_7904_();
}
