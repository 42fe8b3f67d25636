// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing: each call only adds the texture name, or "ring", to the graphics object's drawn
 * list, and ignores every coordinate, UV and fill argument.
 */
public class RenderHelper {
    public static void preciseBlit(GuiGraphics g, ResourceLocation texture, float x0, float y0, float x1, float y1,
                                   float u0, float v0, float u1, float v1, float scale) {
        g.drawn.add(texture.toString());
    }

    public static void preciseBlit(GuiGraphics g, ResourceLocation texture, float x0, float y0, float x1, float y1,
                                   float u0, float v0, float u1, float v1) {
        g.drawn.add(texture.toString());
    }

    public static void renderCircularRing(GuiGraphics g, float cx, float cy, float baseR, float width, float[] cos,
                                          float[] sin, float fill, boolean inverted) {
        g.drawn.add("ring");
    }
}
