// Stands in for the RCSP SDK's file transfer stop parameter: reason.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class StopFileTransferParam extends BaseParameter {
    private final int reason;

    public StopFileTransferParam(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    @Override
    public byte[] getParamData() {
        return new byte[]{(byte) reason};
    }
}
