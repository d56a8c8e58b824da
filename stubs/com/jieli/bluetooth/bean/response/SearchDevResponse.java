// Stands in for the RCSP SDK's find-device response.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class SearchDevResponse extends CommonResponse {
    private final int result;

    public SearchDevResponse(int result) {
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
