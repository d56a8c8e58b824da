// Stands in for the device-manager module's hex helper (bytes to an upper-case hex string).
package com.galvozo.utils;

public final class HexUtils {

    private HexUtils() {}

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString().toUpperCase();
    }
}
