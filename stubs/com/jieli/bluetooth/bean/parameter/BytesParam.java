// Stands in for the RCSP SDK's raw-bytes command parameter (the bytes are the parameter as sent).
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class BytesParam extends BaseParameter {
    private final byte[] data;

    public BytesParam(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    public byte[] getParamData() {
        return data;
    }
}
