// Stands in for the RCSP SDK's response base bean.
package com.jieli.bluetooth.bean.base;

import com.jieli.bluetooth.utils.CHexConver;

public class CommonResponse {
    private byte[] rawData;
    private int xmOpCode = -1;

    public byte[] getRawData() {
        return rawData;
    }

    public CommonResponse setRawData(byte[] rawData) {
        this.rawData = rawData;
        return this;
    }

    public int getXmOpCode() {
        return xmOpCode;
    }

    public CommonResponse setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
        return this;
    }

    /** Bytes written after the status and sn when this response is sent; the raw data by default. */
    public byte[] toData() {
        return rawData == null ? new byte[0] : rawData;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{raw=" + CHexConver.byte2HexStr(rawData) + '}';
    }
}
