// Stands in for the RCSP SDK's phone Bluetooth state notification parameter.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class DeviceBluetoothNotifyParam extends BaseParameter {
    private final int state;

    public DeviceBluetoothNotifyParam(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public byte[] getParamData() {
        return new byte[]{(byte) state};
    }
}
