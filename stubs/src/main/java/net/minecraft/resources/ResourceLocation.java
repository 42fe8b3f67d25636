// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.resources;

/** namespace:path; the accessors carry the names the game runs under. */
public record ResourceLocation(String m_135827_, String m_135815_) {
    @Override
    public String toString() {
        return m_135827_ + ":" + m_135815_;
    }
}
