// Stands in for the RCSP SDK's EQ bean: mode (below 6 a preset, 6 custom), band gains, band frequencies.
package com.jieli.bluetooth.bean.device.eq;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class EqInfo {
    private int mode;
    private byte[] value;
    private int[] freqs;

    /** mode, count, count gains, then count frequencies (2 bytes each) when known. */
    public static EqInfo parse(byte[] data) {
        EqInfo info = new EqInfo();
        if (data == null || data.length < 2) return info;
        info.mode = data[0] & 0xFF;
        int count = data[1] & 0xFF;
        if (data.length >= 2 + count) {
            info.value = Arrays.copyOfRange(data, 2, 2 + count);
        }
        if (data.length >= 2 + count * 3) {
            info.freqs = new int[count];
            for (int i = 0; i < count; i++) {
                int pos = 2 + count + i * 2;
                info.freqs[i] = ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
            }
        }
        return info;
    }

    public byte[] toData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = getCount();
        out.write(mode);
        out.write(count);
        if (count > 0) out.write(value, 0, count);
        if (freqs != null && freqs.length == count) {
            for (int freq : freqs) {
                out.write(freq >> 8);
                out.write(freq);
            }
        }
        return out.toByteArray();
    }

    public int getMode() {
        return mode;
    }

    public EqInfo setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public byte[] getValue() {
        return value;
    }

    public EqInfo setValue(byte[] value) {
        this.value = value;
        return this;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public EqInfo setFreqs(int[] freqs) {
        this.freqs = freqs;
        return this;
    }

    public int getCount() {
        return value == null ? 0 : value.length;
    }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mode + ", value=" + Arrays.toString(value) + ", freqs=" + Arrays.toString(freqs) + '}';
    }
}
