// Stands in for the RCSP SDK's LargeFileTransferOpParam (raw bytes).
package com.jieli.bluetooth.bean.parameter;

public class LargeFileTransferOpParam extends BytesParam {
    public LargeFileTransferOpParam(byte[] data) {
        super(data);
    }
}
