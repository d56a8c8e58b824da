package com.alrino.audio.data;

import java.util.Arrays;

/**
 * BLE 广播厂商数据（公司 id 59170 之后的字节）。
 * <p>
 * Bytes 0..1 are the product id (little endian), bytes 2..7 the classic (EDR) MAC, most
 * significant byte first; byte 8's low nibble and byte 9's high nibble mark a record of this kind.
 */
public final class BleAdvMsg {
    public final byte[] data;
    public final int productId;
    public final String edrMac;

    public BleAdvMsg(byte[] data) {
        // The array is kept as passed, not copied.
        this.data = data;
        // With fewer than 8 bytes, productId stays 0 and edrMac null. Bytes 8 and 9 are never read
        // here.
        if (data == null || data.length < 8) {
            this.productId = 0;
            this.edrMac = null;
            return;
        }
        // Low byte first: bytes 0x34, 0x12 give 0x1234, that is 4660.
        this.productId = (data[0] & 0xff) | ((data[1] & 0xff) << 8);
        StringBuilder mac = new StringBuilder();
        for (int i = 2; i < 8; i++) {
            if (i > 2) mac.append(':');
            // Bytes 11 22 33 44 55 66 give "11:22:33:44:55:66", upper-case hex.
            mac.append(String.format("%02X", data[i] & 0xff));
        }
        this.edrMac = mac.toString();
    }

    /**
     * The second argument is unused.
     */
    public BleAdvMsg(byte[] data, Object unused) {
        this(data);
    }

    @Override
    public String toString() {
        return "BleAdvMsg{productId=" + productId + ", edrMac=" + edrMac + ", data=" + Arrays.toString(data) + "}";
    }
}
