/*
 * Notifies the device of SPP status, using a fixed CustomCommonParam and expecting a
 * CustomCommonResponse.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.CustomCommonParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;

/**
 * 通知SPP状态
 * {@link CustomCommonResponse}
 */
public class NotifySppStatusCmd extends CustomCmdWithResponse<CustomCommonParam, CustomCommonResponse> {

    public NotifySppStatusCmd() {
        // Value 4 is hard-coded, so no status is passed in.
        super("NotifySppStatusCmd", new CustomCommonParam(4));
    }

}
