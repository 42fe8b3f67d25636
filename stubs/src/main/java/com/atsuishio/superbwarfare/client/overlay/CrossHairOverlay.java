// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.client.overlay;

import com.atsuishio.superbwarfare.client.RenderHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class CrossHairOverlay {
    /** The repair tool's crosshair, with a ring showing the target's health. */
    public void renderRepairToolCrosshair(GuiGraphics g, float targetHealth) {
        RenderHelper.preciseBlit(g, new ResourceLocation("superbwarfare", "textures/screens/repair_crosshair.png"),
                0, 0, 16, 16, 0, 0, 1, 1);
        RenderHelper.renderCircularRing(g, 8, 8, 6, 1, new float[0], new float[0], targetHealth, false);
    }
}
