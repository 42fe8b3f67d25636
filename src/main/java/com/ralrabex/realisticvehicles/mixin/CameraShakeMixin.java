package com.ralrabex.realisticvehicles.mixin;

import com.ralrabex.realisticvehicles.client.CameraShake;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Camera impact shake. Adds a random jitter to the camera rotation after each camera setup while
// CameraShake reports a positive strength. Only the camera is moved; at strength 0 this is a no-op.
@Mixin(Camera.class)
public abstract class CameraShakeMixin {

    @Shadow
    protected abstract void m_90572_(float yRot, float xRot);

    @Shadow
    public abstract float m_90590_();

    @Shadow
    public abstract float m_90589_();

    /**
     * Runs at TAIL, after setup has finished, so the jitter is the last change made to the
     * rotation in this call.
     */
    @Inject(method = "setup(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/world/entity/Entity;ZZF)V",
            at = @At("TAIL"))
    private void realisticvehicles$shake(BlockGetter level, Entity entity, boolean detached,
                                         boolean mirrored, float partialTick, CallbackInfo ci) {
        float strength = CameraShake.currentStrength();
        // Zero or negative strength returns before the random source or the rotation is touched.
        if (strength <= 0f) {
            return;
        }
        ThreadLocalRandom rnd = ThreadLocalRandom.current();
        // nextFloat() lies in [0, 1), so each offset lies in [-strength, strength); e.g. strength
        // 2 and nextFloat 0.75 give +1.
        float dYaw = (rnd.nextFloat() * 2f - 1f) * strength;
        float dPitch = (rnd.nextFloat() * 2f - 1f) * strength;
        this.m_90572_(this.m_90590_() + dYaw, this.m_90589_() + dPitch);
    }
}
