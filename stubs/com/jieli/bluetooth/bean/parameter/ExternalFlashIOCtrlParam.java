// Stands in for the RCSP SDK's external flash I/O parameter.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class ExternalFlashIOCtrlParam extends BaseParameter {
    private int op = -1;
    private int flag;
    private int offset;
    private int size;
    private byte[] data = new byte[0];
    private String filePath;
    private short crc16;
    private int watchOp;

    public int getOp() { return op; }
    public ExternalFlashIOCtrlParam setOp(int op) { this.op = op; return this; }
    public int getFlag() { return flag; }
    public ExternalFlashIOCtrlParam setFlag(int flag) { this.flag = flag; return this; }
    public int getOffset() { return offset; }
    public ExternalFlashIOCtrlParam setOffset(int offset) { this.offset = offset; return this; }
    public int getSize() { return size; }
    public ExternalFlashIOCtrlParam setSize(int size) { this.size = size; return this; }
    public byte[] getData() { return data; }
    public ExternalFlashIOCtrlParam setData(byte[] data) { this.data = data; return this; }
    public String getFilePath() { return filePath; }
    public ExternalFlashIOCtrlParam setFilePath(String filePath) { this.filePath = filePath; return this; }
    public short getCrc16() { return crc16; }
    public ExternalFlashIOCtrlParam setCrc16(short crc16) { this.crc16 = crc16; return this; }
    public int getWatchOp() { return watchOp; }
    public ExternalFlashIOCtrlParam setWatchOp(int watchOp) { this.watchOp = watchOp; return this; }

    @Override
    public byte[] getParamData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(op);
        out.write(flag);
        if (data != null) out.write(data, 0, data.length);
        if (filePath != null) {
            byte[] path = filePath.getBytes(StandardCharsets.UTF_8);
            out.write(path, 0, path.length);
        }
        return out.toByteArray();
    }
}
