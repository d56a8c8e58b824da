// Stands in for the RCSP SDK's StartLargeFileTransferParam (raw bytes).
package com.jieli.bluetooth.bean.parameter;

public class StartLargeFileTransferParam extends BytesParam {
    public StartLargeFileTransferParam(byte[] data) {
        super(data);
    }
}
