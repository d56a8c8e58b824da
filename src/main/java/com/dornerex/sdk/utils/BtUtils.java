/*
 * Static byte helpers: uppercase hex encoding and decoding, a CRC-16 over a byte prefix, and a
 * native encryption entry point. The class is declared abstract and has no instance state, so it
 * is used only through its static members.
 */
package com.dornerex.sdk.utils;

public abstract class BtUtils {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Masks each byte to 0 to 255 and pads single digits with a zero, so each byte gives exactly
     * two characters. Example: bytes 0x0A and -1 give "0AFF". An empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer(bytes.length);
        // 把每个字节转换成两位16进制字符并连接起来
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i] & 0xff;

            if (digital < 16) {
                md5str.append(0);
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase();
    }

    /**
     * Reads the string two characters at a time, high nibble first. Example: "1F" gives (1 << 4) +
     * 15 = 31. An odd length throws StringIndexOutOfBoundsException on the last charAt(i + 1).
     */
    public static byte[] hexToBytes(String value) {
        int len = value.length();
        byte[] buff = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            buff[i / 2] = (byte) ((Character.digit(value.charAt(i), 16) << 4)
                    + Character.digit(value.charAt(i + 1), 16));
        }
        return buff;
    }


    /** CRC-16/CCITT (polynomial 0x1021) over the first length bytes, starting from crc. */
    public static int getCrc(int crc, byte[] data, int length) {
        for (int i = 0; i < length; i++) {
            // Moves the next byte into the high eight bits of the 16-bit register before the eight
            // shift rounds.
            crc ^= (data[i] & 0xFF) << 8;
            // Only bit 15 is tested, so bits that overflow above 16 during shifting never change
            // the low 16 bits.
            for (int b = 0; b < 8; b++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        // Drops those overflow bits. Pass the previous result as crc to continue a checksum across
        // several buffers.
        return crc & 0xFFFF;
    }


    /**
     * Declared native, so its body comes through JNI from a library that must already be loaded
     * before the first call.
     */
    public static native byte[] encryptData(int type, byte[] data, int length);

}
