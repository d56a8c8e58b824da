// Stands in for the RCSP SDK's MTU parameter.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class SettingsMtuParam extends BaseParameter {
    private final int mtu;

    public SettingsMtuParam(int mtu) {
        this.mtu = mtu;
    }

    public int getMtu() {
        return mtu;
    }

    @Override
    public byte[] getParamData() {
        return new byte[]{(byte) (mtu >> 8), (byte) mtu};
    }
}
