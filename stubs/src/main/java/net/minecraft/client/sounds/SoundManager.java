// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.client.sounds;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/**
 * Plays no audio: a started sound whose name is listed in its namespace's sounds.json, read once
 * per namespace from the classpath, is only recorded in played and, if tickable, in playing.
 */
public class SoundManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /** Sound names per namespace, from assets/NAMESPACE/sounds.json. */
    private final Map<String, Set<String>> known = new HashMap<>();
    /** Host-side record: every sound started, and the tickable ones still playing. */
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        ResourceLocation id = sound.m_7904_();
        if (!known.computeIfAbsent(id.m_135827_(), SoundManager::readSoundsJson).contains(id.m_135815_())) {
            LOGGER.warn("Unable to play unknown soundEvent: {}", id);
            return;
        }
        played.add(sound);
        if (sound instanceof AbstractTickableSoundInstance tickable) playing.add(tickable);
    }

    /** Each client tick: tickable sounds tick until they stop. */
    public void m_120389_(boolean paused) {
        // The paused flag is ignored, so tickable sounds keep ticking while the game is paused,
        // unlike the game's sound engine, which skips that tick.
        for (AbstractTickableSoundInstance sound : List.copyOf(playing)) {
            if (!sound.m_7801_()) sound.m_7788_();
            if (sound.m_7801_()) playing.remove(sound);
        }
    }

    private static Set<String> readSoundsJson(String namespace) {
        InputStream in = SoundManager.class.getResourceAsStream("/assets/" + namespace + "/sounds.json");
        if (in == null) return Set.of();
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                .stream().map(Map.Entry::getKey).collect(Collectors.toSet());
    }
}
