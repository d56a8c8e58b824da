/*
 * Tells the device that pairing is about to be cancelled, using a fixed CustomCommonParam and
 * expecting a CustomCommonResponse.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;

/**
 * APP端通知设备，即将断开配对
 * {@link com.jieli.bluetooth.bean.response.CustomCommonResponse}
 */
public class NotifyCancelPairCmd extends CustomCmdWithResponse<CustomCommonParam, CustomCommonResponse> {

    public NotifyCancelPairCmd() {
        // The value 8 is what sets this command apart from the other CustomCommonParam
        // notifications, which use 4, 6 and 7.
        super("NotifyCancelPairCmd", new CustomCommonParam(8));
    }

}
