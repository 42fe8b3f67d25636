// Stand-in for the vehicle mod (mod id superbwarfare): only what the mod calls or targets.
package com.atsuishio.superbwarfare.data.vehicle.subdata;

public enum VehicleType {
    LAND, AIRPLANE, HELICOPTER, AIRSHIP, DRONE
}
