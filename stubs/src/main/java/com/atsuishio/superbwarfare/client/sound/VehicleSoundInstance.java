// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.client.sound;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

public class VehicleSoundInstance {
    /** A vehicle's engine loop; it plays while canPlay says so. */
    public static class EngineSound {
        public boolean canPlay(VehicleEntity vehicle) {
            return !vehicle.m_213877_();
        }
    }
}
