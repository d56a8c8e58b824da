// Stands in for the RCSP SDK's file browse stop parameter (reason).
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class StopFileBrowseParam extends BaseParameter {
    private final byte reason;

    public StopFileBrowseParam(byte reason) {
        this.reason = reason;
    }

    public byte getReason() {
        return reason;
    }

    @Override
    public byte[] getParamData() {
        return new byte[]{reason};
    }
}
