package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.client.RenderHelper;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Hides the vehicle durability readout: the value bar and frame plus the armor and part textures.
// Both RenderHelper.preciseBlit overloads are cancelled when the texture path matches; all other
// blits are untouched. The first hidden texture is logged once.
@Mixin(RenderHelper.class)
public class VehicleBarMixin {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Static and shared by every call. It flips to true once, so only the first hidden texture is
     * logged while the class stays loaded.
     */
    private static boolean loggedFirstHide = false;

    // preciseBlit overload with nine float arguments
    @Inject(method = "preciseBlit(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/resources/ResourceLocation;"
            + "FFFFFFFFF)V", at = @At("HEAD"), cancellable = true, remap = false)
    private static void realisticvehicles$hideBar9(GuiGraphics g, ResourceLocation rl, float x0, float y0, float x1,
                                                   float y1, float u0, float v0, float u1, float v1, float scale,
                                                   CallbackInfo ci) { if (isBarTexture(rl)) ci.cancel(); }

    // preciseBlit overload with eight float arguments
    @Inject(method = "preciseBlit(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/resources/ResourceLocation;"
            + "FFFFFFFF)V", at = @At("HEAD"), cancellable = true, remap = false)
    private static void realisticvehicles$hideBar8(GuiGraphics g, ResourceLocation rl, float x0, float y0, float x1,
                                                   float y1, float u0, float v0, float u1, float v1,
                                                   CallbackInfo ci) { if (isBarTexture(rl)) ci.cancel(); }

    // Matches by texture path suffix.
    private static boolean isBarTexture(ResourceLocation rl) {
        String p = rl.m_135815_();
        // Cancelling inside preciseBlit hides these textures for every caller, not only
        // LandVehicleHud. The body, wheel and engine suffixes overlap LandHudMixin's list.
        boolean hide = p.endsWith("value_bar.png")
                || p.endsWith("value_frame.png")
                || p.endsWith("armor.png") || p.endsWith("body.png")
                || p.endsWith("left_wheel.png") || p.endsWith("right_wheel.png")
                || p.endsWith("engine.png");
        if (hide && !loggedFirstHide) { loggedFirstHide = true; LOGGER.info("RealisticVehicles: hiding vehicle durability readout ({})", p); }
        return hide;
    }
}
