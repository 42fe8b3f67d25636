// Stand-in for Forge 47 (the host mod loader): only what the mod calls, doing plain work.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
