// Stands in for the RCSP SDK's cached device info (the target info kept per connected device).
package com.jieli.bluetooth.bean.device;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;

public class DeviceInfo extends TargetInfoResponse {

    /** A DeviceInfo holding the same values as the response. */
    public static DeviceInfo from(TargetInfoResponse response) {
        if (response instanceof DeviceInfo) return (DeviceInfo) response;
        DeviceInfo info = new DeviceInfo();
        info.readFrom(response.toData());
        info.setRawData(response.getRawData());
        return info;
    }
}
