// Stands in for the RCSP SDK's hex and byte conversion helper.
package com.jieli.bluetooth.utils;

public class CHexConver {

    public static String byte2HexStr(byte[] data) {
        return data == null ? "" : byte2HexStr(data, data.length);
    }

    public static String byte2HexStr(byte[] data, int len) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(len, data.length); i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Big-endian value of the whole array (at most 4 bytes are meaningful). */
    public static int bytesToInt(byte[] data) {
        return data == null ? 0 : bytesToInt(data, 0, data.length);
    }

    /** Big-endian value of len bytes from offset. */
    public static int bytesToInt(byte[] data, int offset, int len) {
        int value = 0;
        if (data == null) return 0;
        for (int i = offset; i < offset + len && i < data.length; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static short bytesToShort(byte high, byte low) {
        return (short) bytesToInt(high, low);
    }

    /** Four big-endian bytes. */
    public static byte[] intToBigBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
