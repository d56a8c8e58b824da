// Stands in for the RCSP SDK's system attribute bean (one length-type-value item).
package com.jieli.bluetooth.bean.base;

import com.jieli.bluetooth.utils.CHexConver;

public class AttrBean {
    private byte type;
    private byte[] attrData;

    public AttrBean() {
    }

    public AttrBean(byte type, byte[] attrData) {
        this.type = type;
        this.attrData = attrData;
    }

    public byte getType() {
        return type;
    }

    public AttrBean setType(byte type) {
        this.type = type;
        return this;
    }

    public byte[] getAttrData() {
        return attrData;
    }

    public AttrBean setAttrData(byte[] attrData) {
        this.attrData = attrData;
        return this;
    }

    /** The item as sent: length (type + data), type, data. */
    public byte[] getData() {
        int len = attrData == null ? 0 : attrData.length;
        byte[] data = new byte[len + 2];
        data[0] = (byte) (len + 1);
        data[1] = type;
        if (len > 0) System.arraycopy(attrData, 0, data, 2, len);
        return data;
    }

    @Override
    public String toString() {
        return "AttrBean{type=" + type + ", data=" + CHexConver.byte2HexStr(attrData) + '}';
    }
}
