// Stands in for the RCSP SDK's custom (0xFF) command parameter: the app-defined payload.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class CustomParam extends BaseParameter {
    private byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public CustomParam setData(byte[] data) {
        this.data = data;
        return this;
    }

    @Override
    public byte[] getParamData() {
        return data == null ? new byte[0] : data;
    }
}
