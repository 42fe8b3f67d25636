package com.ralrabex.realisticvehicles.client;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;

/**
 * Speed-sensation visuals.
 *
 * <p>Two independent FOV channels, summed into the FOV:
 * <ul>
 *   <li><b>Steady</b> — a speed-proportional, capped FOV expansion while in a vehicle,
 *       smoothed towards its target. Settles back to 0 when you exit a vehicle.</li>
 *   <li><b>Kick</b> — a NEGATIVE FOV kick on hard braking
 *       (a sharp tick-over-tick speed drop while moving), which then decays.</li>
 * </ul>
 */
public class ClientSpeedFov {

    // Steady expansion: 0 below SPEED_ZERO, rising with speed, capped.
    private static final double SPEED_ZERO = 0.15d;   // TUNE: speed below which no expansion
    /**
     * For example, 0.5 b/t gives (0.5 - 0.15) * 30 = 10.5 degrees. The cap is reached at about
     * 1.48 b/t (0.15 + 40 / 30).
     */
    private static final double SPEED_GAIN = 30.0d;   // TUNE: degrees per (blocks/tick)
    private static final double STEADY_MAX = 40.0d;   // TUNE: steady expansion cap (+40deg)

    // Braking kick: negative FOV pulse, then settle.
    private static final double BRAKE_DECEL = 0.12d;  // TUNE: per-tick speed drop that counts as hard braking
    private static final double BRAKE_KICK = -22.0d;  // TUNE: negative FOV kick on braking
    private static final double KICK_DECAY = 0.90d;   // TUNE: per-tick multiplier settling the kick

    private static double steady = 0d;
    private static double kick = 0d;
    private static double prevSpeed = 0d;

    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            steady = 0d;
            kick = 0d;
            prevSpeed = 0d;
            return;
        }

        Entity vehicle = mc.f_91074_.m_20202_();
        if (!(vehicle instanceof VehicleEntity)) {
            // Out of vehicle: ease steady back to 0; let any residual kick settle.
            steady *= 0.80d;
            kick *= KICK_DECAY;
            // Resetting prevSpeed means the first tick after mounting compares against 0, which
            // reads as a speed gain and never as braking.
            prevSpeed = 0d;
            return;
        }

        // Full velocity magnitude in blocks per tick.
        double speed = vehicle.m_20184_().m_82553_();

        // Steady, speed-proportional, smoothed (no impulses). 0 below ~0.15 b/t.
        double target = Math.max(0d, Math.min(STEADY_MAX, (speed - SPEED_ZERO) * SPEED_GAIN));
        // Moves 25% of the remaining gap each tick.
        steady += (target - steady) * 0.25d;
        if (Math.abs(steady) < 0.01d) steady = 0d;

        // Hard braking: a sharp speed drop tick-over-tick while moving narrows the FOV,
        // then decays so it doesn't linger.
        double accel = speed - prevSpeed;
        prevSpeed = speed;
        // The speed must drop by more than 0.12 b/t in one tick while still above 0.10 b/t. A new
        // kick replaces the old one instead of adding to it.
        if (accel < -BRAKE_DECEL && speed > 0.10d) {
            kick = BRAKE_KICK;
        }
        // Decay applies on the same tick, so the first visible kick is -19.8. It drops below 0.05
        // in magnitude after about 58 ticks (22 * 0.9^58 ≈ 0.047).
        kick *= KICK_DECAY;
        if (Math.abs(kick) < 0.05d) kick = 0d;
    }

    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        double add = steady + kick;
        // The channels are summed: steady adds up to +40 degrees and kick subtracts at most 19.8.
        if (add != 0d) event.setFOV(event.getFOV() + add);
    }
}
