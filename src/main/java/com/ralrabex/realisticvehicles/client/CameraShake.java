/*
 * Shakes the camera using a trauma value kept between 0 and 1. addTrauma raises it up to that cap,
 * and each tick() lowers it by 0.055, so full trauma fades out in 19 ticks.
 */
package com.ralrabex.realisticvehicles.client;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraftforge.client.event.ViewportEvent;

/** Brief camera jolt driven by a decaying trauma value. Pure client visual. */
public class CameraShake {
    private static final float MAX_DEGREES = 1.0f;
    private static final float DECAY_PER_TICK = 0.055f;
    private static float trauma = 0f;

    public static void addTrauma(float amount) {
        trauma = Math.min(1f, trauma + amount);
    }

    public static void tick() {
        if (trauma > 0f) trauma = Math.max(0f, trauma - DECAY_PER_TICK);
    }

    public static float currentStrength() {
        if (trauma <= 0f) return 0f;
        return trauma * MAX_DEGREES;
    }

    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        float strength = currentStrength();
        if (strength <= 0f) return;
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // nextFloat()*2-1 lies in [-1,1), so a trauma of 0.5 shifts yaw and pitch each by up to
        // half a degree.
        event.setYaw(event.getYaw() + (random.nextFloat() * 2f - 1f) * strength);
        event.setPitch(event.getPitch() + (random.nextFloat() * 2f - 1f) * strength);
    }
}
