/*
 * Wraps the integer result a device returns for a reboot request, fixed at construction with no
 * setter.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 重启设备的响应数据
 */
public class RebootDeviceResponse extends CommonResponse {

    private final int result;

    public RebootDeviceResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        // The raw data size is zero when getRawData returns null, so this never reads length on a
        // null array.
        return "RebootDeviceResponse{" +
                "rawData size =" + ((getRawData() == null) ? 0 : getRawData().length) +
                "\nxmOpCode=" + getXmOpCode() +
                "\nresult=" + result +
                '}';
    }
}
