// Stand-in for Forge 47 (the host mod loader): only what the mod calls, doing plain work.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    UNIVERSAL
}
