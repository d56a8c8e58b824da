// Stands in for the device-manager module's EQ model as the device reports it: mode (below 32 a preset, 32 custom) and band gains.
package com.galvozo.devicemanager.models;

import java.util.Arrays;

public final class RemoteEqSetting {

    private final int mode;
    private final int[] gains;

    public RemoteEqSetting(int mode, int[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    public int getMode() {
        return mode;
    }

    public int[] getGains() {
        return gains;
    }

    @Override
    public String toString() {
        return "RemoteEqSetting{mode=" + mode + ", gains=" + Arrays.toString(gains) + "}";
    }
}
