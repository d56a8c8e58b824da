// Stands in for the RCSP SDK's device private data query parameter (raw bytes).
package com.jieli.bluetooth.bean.parameter;

public class DevicePrivateDataParam extends BytesParam {
    public DevicePrivateDataParam(byte[] data) {
        super(data);
    }
}
