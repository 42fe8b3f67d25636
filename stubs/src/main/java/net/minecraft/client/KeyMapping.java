// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Type type;
    private final int key;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
    }

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this(name, type, key, category);
    }

    public String m_90860_() {
        return name;
    }

    public String m_90858_() {
        return category;
    }

    /** Down while the host holds it. */
    public boolean m_90857_() {
        return down;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }

    /** The key's name as shown to the player: a letter or digit key reads as itself. */
    public Component m_90863_() {
        return type == InputConstants.Type.KEYSYM ? Component.m_237113_(String.valueOf((char) key))
                : Component.m_237115_("key.mouse." + key);
    }
}
