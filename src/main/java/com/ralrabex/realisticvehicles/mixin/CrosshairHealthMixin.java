package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.client.overlay.CrossHairOverlay;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// Hides the health ring drawn inside the repair-tool crosshair. Only the renderCircularRing call in
// renderRepairToolCrosshair is skipped; the rest of that method still draws.
@Mixin(CrossHairOverlay.class)
public class CrosshairHealthMixin {

    @Redirect(
            method = "renderRepairToolCrosshair",
            remap = false,
            at = @At(value = "INVOKE", remap = false,
                    target = "Lcom/atsuishio/superbwarfare/client/RenderHelper;"
                            + "renderCircularRing(Lnet/minecraft/client/gui/GuiGraphics;FFFF[F[FFZ)V"))
    private void realisticvehicles$skipTargetHealthRing(GuiGraphics graphics,
                                                        float cx, float cy, float baseR, float width,
                                                        float[] cos, float[] sin, float fill, boolean inverted) {
        // intentionally empty: the health ring is not drawn
    }
}
