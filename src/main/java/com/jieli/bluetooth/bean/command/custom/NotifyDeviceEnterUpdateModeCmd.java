/*
 * Tells the device that the app is about to enter update mode, using a fixed CustomCommonParam and
 * expecting a CustomCommonResponse.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;

/**
 * 通知设备，app即将进入升级模式
 * {@link com.jieli.bluetooth.bean.response.CustomCommonResponse}
 */
public class NotifyDeviceEnterUpdateModeCmd extends CustomCmdWithResponse<CustomCommonParam, CustomCommonResponse> {


    public NotifyDeviceEnterUpdateModeCmd() {
        // The fixed value 6 separates this notification from the other CustomCommonParam commands,
        // so callers supply no argument.
        super("NotifyDeviceEnterUpdateModeCmd",
                new CustomCommonParam(6));
    }

}
