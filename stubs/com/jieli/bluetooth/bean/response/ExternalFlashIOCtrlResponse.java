// Stands in for the RCSP SDK's external flash I/O response.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class ExternalFlashIOCtrlResponse extends CommonResponse {
    private final int op;
    private byte[] data;
    private int size;
    private String filePath;
    private String version;

    public ExternalFlashIOCtrlResponse(int op) {
        this.op = op;
    }

    public int getOp() { return op; }
    public byte[] getData() { return data; }
    public ExternalFlashIOCtrlResponse setData(byte[] data) { this.data = data; return this; }
    public int getSize() { return size; }
    public ExternalFlashIOCtrlResponse setSize(int size) { this.size = size; return this; }
    public String getFilePath() { return filePath; }
    public ExternalFlashIOCtrlResponse setFilePath(String filePath) { this.filePath = filePath; return this; }
    public String getVersion() { return version; }
    public ExternalFlashIOCtrlResponse setVersion(String version) { this.version = version; return this; }
}
