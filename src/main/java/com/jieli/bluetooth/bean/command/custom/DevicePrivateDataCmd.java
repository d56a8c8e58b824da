/*
 * Carries a caller-built DevicePrivateDataParam as a custom command and expects a
 * DevicePrivateDataResponse, handing the parameter to the base unchanged.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.DevicePrivateDataParam;
import com.jieli.bluetooth.bean.response.DevicePrivateDataResponse;

/**
 * 传输设备私有数据
 * {@link DevicePrivateDataParam}
 */
public class DevicePrivateDataCmd extends CustomCmdWithResponse<DevicePrivateDataParam, DevicePrivateDataResponse>{
    public DevicePrivateDataCmd(DevicePrivateDataParam param) {
        super("DevicePrivateDataCmd", param);
    }
}
