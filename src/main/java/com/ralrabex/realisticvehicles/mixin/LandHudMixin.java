package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.client.RenderHelper;
import com.atsuishio.superbwarfare.client.overlay.weapon.LandVehicleHud;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// Suppresses the per-part overlays of the land vehicle HUD (line, body, wheels, engine).
// Every RenderHelper.preciseBlit call in LandVehicleHud.render is redirected; blits whose texture
// path ends in one of those filenames are skipped, all others are drawn as before. Matching on the
// texture path keeps this independent of the draw coordinates.
@Mixin(LandVehicleHud.class)
public class LandHudMixin {

    @Redirect(
            method = "render",
            remap = false,
            at = @At(value = "INVOKE", remap = false,
                    target = "Lcom/atsuishio/superbwarfare/client/RenderHelper;"
                            + "preciseBlit(Lnet/minecraft/client/gui/GuiGraphics;"
                            + "Lnet/minecraft/resources/ResourceLocation;FFFFFFFFF)V"))
    private void realisticvehicles$skipPartBars(GuiGraphics g,
                                                ResourceLocation rl,
                                                float x0, float y0, float x1, float y1,
                                                float u0, float v0, float u1, float v1, float scale) {
        // Suffix match ignores the folder, and endsWith("line.png") also matches names such as
        // "outline.png".
        String p = rl.m_135815_();
        // per-part overlays
        if (p.endsWith("line.png")
                || p.endsWith("body.png")
                || p.endsWith("left_wheel.png")
                || p.endsWith("right_wheel.png")
                || p.endsWith("engine.png")) {
            return; // omit
        }
        // A @Redirect replaces the call, so without this forwarding line no blit in render would
        // be drawn at all.
        RenderHelper.preciseBlit(g, rl, x0, y0, x1, y1, u0, v0, u1, v1, scale);
    }
}
