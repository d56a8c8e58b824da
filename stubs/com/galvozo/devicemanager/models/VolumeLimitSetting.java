// Stands in for the device-manager module's volume-limit model (on/off and the highest volume step).
package com.galvozo.devicemanager.models;

public final class VolumeLimitSetting {

    public final boolean enabled;
    public final int maxVolume;

    public VolumeLimitSetting(boolean enabled, int maxVolume) {
        this.enabled = enabled;
        this.maxVolume = maxVolume;
    }
}
