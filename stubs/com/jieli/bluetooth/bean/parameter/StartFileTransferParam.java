// Stands in for the RCSP SDK's file transfer start parameter: length (4 bytes), response flag, path.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

import java.nio.charset.StandardCharsets;

public class StartFileTransferParam extends BaseParameter {
    private final String path;
    private final int length;
    private final boolean needResponse;

    public StartFileTransferParam(String path, int length, boolean needResponse) {
        this.path = path;
        this.length = length;
        this.needResponse = needResponse;
    }

    @Override
    public byte[] getParamData() {
        byte[] name = path == null ? new byte[0] : path.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[5 + name.length];
        System.arraycopy(CHexConver.intToBigBytes(length), 0, data, 0, 4);
        data[4] = (byte) (needResponse ? 1 : 0);
        System.arraycopy(name, 0, data, 5, name.length);
        return data;
    }
}
