// Stands in for the RCSP SDK's command parameter base bean.
package com.jieli.bluetooth.bean.base;

import com.jieli.bluetooth.utils.CHexConver;

public class BaseParameter {
    private int xmOpCode = -1;

    /** Bytes of the parameter as written in the packet; empty by default. */
    public byte[] getParamData() {
        return new byte[0];
    }

    public int getXmOpCode() {
        return xmOpCode;
    }

    public BaseParameter setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
        return this;
    }

    @Override
    public String toString() {
        return "param=" + CHexConver.byte2HexStr(getParamData());
    }
}
