// Stands in for the RCSP SDK's custom data parameter (raw bytes).
package com.jieli.bluetooth.bean.parameter;

public class CustomDataParam extends BytesParam {
    public CustomDataParam(byte[] data) {
        super(data);
    }
}
