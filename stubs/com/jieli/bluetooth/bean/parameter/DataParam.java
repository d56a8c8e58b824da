// Stands in for the RCSP SDK's data (opcode 1) parameter: the data, tagged with the opcode it belongs to (xmOpCode).
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class DataParam extends BaseParameter {
    private final byte[] data;

    public DataParam(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    public byte[] getParamData() {
        return data;
    }
}
