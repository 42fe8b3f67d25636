// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.data.vehicle.subdata;

public class EngineInfo {
    public static class Wheel {
        private final float steeringSpeed;

        public Wheel(float steeringSpeed) {
            this.steeringSpeed = steeringSpeed;
        }

        public float getSteeringSpeed() {
            return steeringSpeed;
        }
    }

    public static class Track extends Wheel {
        public Track(float steeringSpeed) {
            super(steeringSpeed);
        }
    }
}
