// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM, MOUSE
    }
}
