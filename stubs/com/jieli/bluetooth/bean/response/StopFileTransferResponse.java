// Stands in for the RCSP SDK's file transfer stop response (reason byte).
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class StopFileTransferResponse extends CommonResponse {

    public int getReason() {
        byte[] data = getRawData();
        return data == null || data.length == 0 ? 0 : data[0] & 0xFF;
    }
}
