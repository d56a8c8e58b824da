/*
 * Sends the phone's virtual address to the device as a custom command, taking a caller-built
 * parameter and expecting a CustomCommonResponse.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.NotifyPhoneVirtualAddrParam;
import com.jieli.bluetooth.bean.response.CustomCommonResponse;

/**
 * 通知虚拟地址给设备端
 * {@link NotifyPhoneVirtualAddrParam}
 */
public class NotifyPhoneVirtualAddrCmd extends CustomCmdWithResponse<NotifyPhoneVirtualAddrParam, CustomCommonResponse>{

    public NotifyPhoneVirtualAddrCmd(NotifyPhoneVirtualAddrParam param) {
        // Unlike the fixed-value notify commands, the whole parameter comes from the caller.
        super("NotifyPhoneVirtualAddrCmd", param);
    }

}
