// Stands in for the RCSP SDK's NotifyFileTransferParam (raw bytes).
package com.jieli.bluetooth.bean.parameter;

public class NotifyFileTransferParam extends BytesParam {
    public NotifyFileTransferParam(byte[] data) {
        super(data);
    }
}
