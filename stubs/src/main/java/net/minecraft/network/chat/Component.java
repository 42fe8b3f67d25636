// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

/** A text: a translation key with arguments, or a literal, plus appended literal text. */
public class Component {
    private final String key;
    private final Object[] args;
    private final boolean literal;
    private final StringBuilder appended = new StringBuilder();

    private Component(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static Component m_237113_(String text) {
        return new Component(text, new Object[0], true);
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0], false);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args, false);
    }

    public Component m_130946_(String text) {
        appended.append(text);
        return this;
    }

    /** Reads as the game's language shows it; an unknown key reads as the key. */
    public String getString() {
        if (literal) return key + appended;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Language.m_128107_().m_6834_(key), shown) + appended;
    }
}
