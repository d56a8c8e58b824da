// Stands in for the RCSP SDK's MTU response.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class SettingsMtuResponse extends CommonResponse {
    private final int realMtu;

    public SettingsMtuResponse(int realMtu) {
        this.realMtu = realMtu;
    }

    public int getRealMtu() {
        return realMtu;
    }

    @Override
    public byte[] toData() {
        return new byte[]{(byte) (realMtu >> 8), (byte) realMtu};
    }
}
