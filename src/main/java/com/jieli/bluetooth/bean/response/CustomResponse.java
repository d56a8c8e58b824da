/*
 * Holds an arbitrary byte payload carried in a response, with a chainable setter and a hex
 * rendering for logs.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 自定义响应数据
 */
public class CustomResponse extends CommonResponse {
    private byte[] data;

    public CustomResponse() {
    }

    public CustomResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public CustomResponse setData(byte[] data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        // The length passed to the hex converter is zero when the payload is null, so data.length
        // is never read on a null array.
        return "CustomParam{" +
                "data=" + CHexConver.byte2HexStr(data, data == null ? 0 : data.length) +
                '}';
    }
}
