// Stands in for the RCSP SDK's StopLargeFileTransferParam (raw bytes).
package com.jieli.bluetooth.bean.parameter;

public class StopLargeFileTransferParam extends BytesParam {
    public StopLargeFileTransferParam(byte[] data) {
        super(data);
    }
}
