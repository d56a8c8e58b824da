/*
 * Wraps the integer result a device returns when leaving update mode; the value is fixed at
 * construction and has no setter.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 退出升级模式的响应数据
 */
public class ExitUpdateModeResponse extends CommonResponse {

    private final int result;

    public ExitUpdateModeResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        // The raw data size falls back to zero when getRawData returns null, and each later field
        // goes on its own line.
        return "ExitUpdateModeResponse{" +
                "rawData size =" + ((getRawData() == null) ? 0 : getRawData().length) +
                "\nxmOpCode=" + getXmOpCode() +
                "\nresult=" + result +
                '}';
    }
}
