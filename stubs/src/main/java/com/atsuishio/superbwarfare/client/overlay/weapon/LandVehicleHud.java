// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.client.overlay.weapon;

import com.atsuishio.superbwarfare.client.RenderHelper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** The land vehicle HUD: the vehicle's parts, its durability bar and a compass. */
public class LandVehicleHud {
    private static final String[] PARTS = {"line.png", "body.png", "left_wheel.png", "right_wheel.png", "engine.png",
            "armor.png", "value_bar.png", "compass.png"};

    public void render(GuiGraphics g) {
        for (String part : PARTS) {
            RenderHelper.preciseBlit(g, texture(part), 0, 0, 16, 16, 0, 0, 1, 1, 1);
        }
        RenderHelper.preciseBlit(g, texture("value_frame.png"), 0, 0, 16, 16, 0, 0, 1, 1);
    }

    private static ResourceLocation texture(String name) {
        return new ResourceLocation("superbwarfare", "textures/overlay/vehicle/land/" + name);
    }
}
