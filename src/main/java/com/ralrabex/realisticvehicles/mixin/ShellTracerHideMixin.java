package com.ralrabex.realisticvehicles.mixin;

import com.atsuishio.superbwarfare.entity.projectile.CannonShellEntity;
import com.atsuishio.superbwarfare.entity.projectile.GrapeshotEntity;
import com.atsuishio.superbwarfare.entity.projectile.MediumRocketEntity;
import com.atsuishio.superbwarfare.entity.projectile.MortarShellEntity;
import com.atsuishio.superbwarfare.entity.projectile.ProjectileEntity;
import com.atsuishio.superbwarfare.entity.projectile.SmallCannonShellEntity;
import com.atsuishio.superbwarfare.entity.projectile.SmallRocketEntity;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Hides shells and vehicle-fired bullets at render dispatch.
// Cannon shells, small cannon shells, mortar shells, medium/small rockets and grapeshot are never
// rendered. Any other ProjectileEntity is hidden only when it was fired from a vehicle.
@Mixin(EntityRenderDispatcher.class)
public class ShellTracerHideMixin {

    /**
     * Cancelling at HEAD skips the whole dispatch for the entity, so no renderer for it runs.
     */
    @Inject(method = "render(Lnet/minecraft/world/entity/Entity;DDDFFLcom/mojang/blaze3d/vertex/PoseStack;"
            + "Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
            at = @At("HEAD"), cancellable = true)
    private void realisticvehicles$hideShell(Entity entity, double x, double y, double z, float yaw,
                                             float partialTicks, PoseStack poseStack,
                                             MultiBufferSource buffer, int light, CallbackInfo ci) {
        // These types are hidden whatever their shooter. The return keeps them away from the
        // reflective lookup below.
        if (entity instanceof CannonShellEntity || entity instanceof SmallCannonShellEntity
                || entity instanceof MortarShellEntity || entity instanceof MediumRocketEntity
                || entity instanceof SmallRocketEntity || entity instanceof GrapeshotEntity) {
            ci.cancel();
            return;
        }
        // Every other ProjectileEntity goes through the reflective shooter lookup on each render
        // call.
        if (entity instanceof ProjectileEntity bullet && isVehicleShot(bullet)) {
            ci.cancel();
        }
    }

    // true when the shooter is a vehicle, or an entity riding a vehicle. The shooter is looked up
    // reflectively via getShooter(), falling back to getShooterId() plus a level lookup.
    private static boolean isVehicleShot(ProjectileEntity bullet) {
        try {
            Entity shooter = null;
            try {
                // Looked up by name at runtime. If the method is missing or throws, shooter stays
                // null and the id fallback is tried.
                shooter = (Entity) bullet.getClass().getMethod("getShooter").invoke(bullet);
            } catch (Throwable ignored) {
            }
            if (shooter == null && bullet.m_9236_() != null) {
                try {
                    // A null getShooterId result fails the Integer unboxing and ends up in the
                    // catch.
                    int id = (Integer) bullet.getClass().getMethod("getShooterId").invoke(bullet);
                    // An id of 0 or below counts as no shooter.
                    if (id > 0) {
                        // The lookup may return null, which ends as false below.
                        shooter = bullet.m_9236_().m_6815_(id);
                    }
                } catch (Throwable ignored) {
                }
            }
            if (shooter instanceof VehicleEntity) {
                return true; // shooter is the vehicle itself
            }
            // shooter is riding a vehicle
            return shooter != null && shooter.m_20202_() instanceof VehicleEntity;
        } catch (Throwable t) {
            return false; // unknown projectile shape -> leave it visible rather than crash
        }
    }
}
