/*
 * Holds the integer result of a firmware update status query, set once in the constructor and
 * unchangeable afterwards since the field is final.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 固件升级状态的响应数据
 */
public class FirmwareUpdateStatusResponse extends CommonResponse {

    private final int result;

    public FirmwareUpdateStatusResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints the inherited raw data length, using zero when it is null, then the opcode and
        // result on separate lines.
        return "FirmwareUpdateStatusResponse{" +
                "rawData size =" + ((getRawData() == null) ? 0 : getRawData().length) +
                "\nxmOpCode=" + getXmOpCode() +
                "\nresult=" + result +
                '}';
    }
}
