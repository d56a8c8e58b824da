// Stands in for the RCSP SDK's parameter of its own custom sub-commands: the sub-command byte.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class CustomCommonParam extends BaseParameter {
    private final int op;

    public CustomCommonParam(int op) {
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
