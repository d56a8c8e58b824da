// Stands in for the RCSP SDK's device operation request parameter.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class RequestAdvOpParam extends BaseParameter {
    private final int op;

    public RequestAdvOpParam(int op) {
        this.op = op;
    }

    public int getOp() {
        return op;
    }

    @Override
    public byte[] getParamData() {
        return new byte[]{(byte) op};
    }
}
