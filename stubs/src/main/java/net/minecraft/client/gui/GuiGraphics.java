// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** Host-side record of what was drawn: texture names, or "ring". */
    public final List<String> drawn = new ArrayList<>();
}
