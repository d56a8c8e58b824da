// Stands in for the RCSP SDK's find-device parameter: op, timeout (2 bytes), way, player.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

public class SearchDevParam extends BaseParameter {
    private final int op;
    private final int timeout;
    private final int way;
    private final int player;

    public SearchDevParam(int op, int timeout, int way, int player) {
        this.op = op;
        this.timeout = timeout;
        this.way = way;
        this.player = player;
    }

    public static SearchDevParam parse(byte[] data) {
        if (data == null || data.length < 5) return new SearchDevParam(data != null && data.length > 0 ? data[0] & 0xFF : 0, 0, 0, 0);
        return new SearchDevParam(data[0] & 0xFF, CHexConver.bytesToInt(data, 1, 2), data[3] & 0xFF, data[4] & 0xFF);
    }

    public int getOp() { return op; }
    public int getTimeout() { return timeout; }
    public int getWay() { return way; }
    public int getPlayer() { return player; }

    @Override
    public byte[] getParamData() {
        return new byte[]{(byte) op, (byte) (timeout >> 8), (byte) timeout, (byte) way, (byte) player};
    }

    /** The reply to a device's find request: a result byte. */
    public static class SearchDevResultParam extends SearchDevParam {
        private final int result;

        public SearchDevResultParam(int result) {
            super(0, 0, 0, 0);
            this.result = result;
        }

        @Override
        public byte[] getParamData() {
            return new byte[]{(byte) result};
        }
    }
}
