/*
 * Asks the device to wake its classic Bluetooth link, using a fixed CustomCommonParam and
 * expecting a CustomCommonResponse.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;

/**
 * 通知设备唤醒经典蓝牙
 * {@link com.jieli.bluetooth.bean.response.CustomCommonResponse}
 */
public class NotifyClassicBluetoothWakeUpCmd extends CustomCmdWithResponse<CustomCommonParam, CustomCommonResponse> {
    public NotifyClassicBluetoothWakeUpCmd() {
        // The constructor takes no arguments because the parameter value 7 is fixed and
        // distinguishes this command from its siblings.
        super("NotifyClassicBluetoothWakeUpCmd",
                new CustomCommonParam(7));
    }
}
