/*
 * Builds a custom command that reports a Bluetooth connection state to the device and expects a
 * DeviceBluetoothNotifyResponse.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.DeviceBluetoothNotifyParam;
import com.jieli.bluetooth.bean.response.DeviceBluetoothNotifyResponse;

/**
 * 通知蓝牙连接状态
 */
public class DeviceBluetoothNotifyCmd extends CustomCmdWithResponse<DeviceBluetoothNotifyParam, DeviceBluetoothNotifyResponse> {

    /**
     * @param bluetoothState 蓝牙连接状态
     */
    public DeviceBluetoothNotifyCmd(int bluetoothState) {
        // The raw int state is wrapped in a new parameter object here, so callers pass only the
        // number.
        super("DeviceBluetoothNotifyCmd", new DeviceBluetoothNotifyParam(bluetoothState));
    }

}
