// Stands in for the RCSP SDK's ADV setting response (result 0 = done).
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class SetADVResponse extends CommonResponse {
    private final int result;

    public SetADVResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public byte[] toData() {
        return new byte[]{(byte) result};
    }
}
