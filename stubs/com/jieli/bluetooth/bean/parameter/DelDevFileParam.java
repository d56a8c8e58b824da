// Stands in for the RCSP SDK's device file delete parameter: storage handle, type, cluster, last flag.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

public class DelDevFileParam extends BaseParameter {
    private final int devHandler;
    private final byte type;
    private final int cluster;
    private final boolean last;

    public DelDevFileParam(int devHandler, byte type, int cluster, boolean last) {
        this.devHandler = devHandler;
        this.type = type;
        this.cluster = cluster;
        this.last = last;
    }

    @Override
    public byte[] getParamData() {
        byte[] c = CHexConver.intToBigBytes(cluster);
        return new byte[]{(byte) devHandler, type, c[0], c[1], c[2], c[3], (byte) (last ? 1 : 0)};
    }
}
