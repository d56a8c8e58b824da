// Stands in for the RCSP SDK's volume bean.
package com.jieli.bluetooth.bean.device.voice;

public class VolumeInfo {
    private final int maxVol;
    private final int volume;
    private final boolean supportVolumeSync;

    public VolumeInfo(int maxVol, int volume, boolean supportVolumeSync) {
        this.maxVol = maxVol;
        this.volume = volume;
        this.supportVolumeSync = supportVolumeSync;
    }

    public int getMaxVol() {
        return maxVol;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isSupportVolumeSync() {
        return supportVolumeSync;
    }
}
