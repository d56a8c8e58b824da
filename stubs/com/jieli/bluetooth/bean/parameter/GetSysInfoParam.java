// Stands in for the RCSP SDK's system-info query parameter: function, attribute mask.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

public class GetSysInfoParam extends BaseParameter {
    private final byte function;
    private final int mask;

    public GetSysInfoParam(byte function, int mask) {
        this.function = function;
        this.mask = mask;
    }

    public byte getFunction() {
        return function;
    }

    public int getMask() {
        return mask;
    }

    @Override
    public byte[] getParamData() {
        byte[] m = CHexConver.intToBigBytes(mask);
        return new byte[]{function, m[0], m[1], m[2], m[3]};
    }
}
