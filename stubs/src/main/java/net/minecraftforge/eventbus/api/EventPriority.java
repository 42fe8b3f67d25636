// Stand-in for Forge 47 (the host mod loader): only what the mod calls, doing plain work.
package net.minecraftforge.eventbus.api;

/** In the order listeners are called. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
