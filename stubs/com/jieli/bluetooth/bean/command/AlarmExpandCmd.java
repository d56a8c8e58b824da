// Stands in for the RCSP SDK's alarm bell argument command (function RTC, read or set bell arguments).
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.BytesParam;

import java.util.ArrayList;
import java.util.List;

public class AlarmExpandCmd extends CommandWithParamAndResponse<BytesParam, AlarmExpandCmd.Response> {
    public static final int OP_READ = 0;
    public static final int OP_SET = 1;

    public AlarmExpandCmd(byte[] data) {
        super(8, "AlarmExpandCmd", new BytesParam(data));
    }

    /** Read: [2 (RTC), attr 0x10, op read, type]; set: [2, 0x10, op set, index, interval, times, dev]. */
    public static AlarmExpandCmd createReadCmd(byte type) {
        return new AlarmExpandCmd(new byte[]{2, 0x10, OP_READ, type});
    }

    public static AlarmExpandCmd createSetCmd(BellArg arg) {
        return new AlarmExpandCmd(new byte[]{2, 0x10, OP_SET, (byte) arg.getIndex(), (byte) arg.getInterval(), (byte) arg.getTimes(), (byte) arg.getDev()});
    }

    public static class Response extends CommonResponse {
    }

    /** Bell arguments read back: 4 bytes each (index, interval, times, dev). */
    public static class ReadRtcBellArgsResponse extends Response {
        private final List<BellArg> bellArg = new ArrayList<>();

        public ReadRtcBellArgsResponse(byte[] data) {
            setRawData(data);
            for (int i = 0; data != null && i + 3 < data.length; i += 4) {
                bellArg.add(new BellArg(data[i] & 0xFF, data[i + 1] & 0xFF, data[i + 2] & 0xFF, data[i + 3] & 0xFF));
            }
        }

        public List<BellArg> getBellArg() {
            return bellArg;
        }
    }

    public static class BellArg {
        private final int index;
        private final int interval;
        private final int times;
        private final int dev;

        public BellArg(int index, int interval, int times, int dev) {
            this.index = index;
            this.interval = interval;
            this.times = times;
            this.dev = dev;
        }

        public int getIndex() { return index; }
        public int getInterval() { return interval; }
        public int getTimes() { return times; }
        public int getDev() { return dev; }
    }
}
