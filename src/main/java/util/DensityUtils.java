package util;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

/**
 * Size conversions, the run-time permissions the Bluetooth scan needs, the status bar look and hex
 * dumps of byte data.
 */
public final class DensityUtils {

    /** What scanning for and connecting to the headphones needs from Android 12 (API 31) on. */
    public static final String[] permissionsS = {Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION};

    /** What a Bluetooth scan needs before Android 12. */
    public static final String[] permissionsLegacy = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private DensityUtils() {
    }

    /** dp to pixels. */
    public static float dp(float value, Context context) {
        // Scales by display density; at density 2.0, dp(8) is 16f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** dp to whole pixels. */
    public static int dpToPx(float value, Context context) {
        // Math.round rounds half up; at density 2.0, 5.25dp is 10.5px and becomes 11.
        return Math.round(dp(value, context));
    }

    /** sp to pixels. */
    public static float sp(float value, Context context) {
        // Uses the font scale as well as the density, so the result follows the user's text size
        // setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    /** A transparent status bar over the screen's own background, with dark icons. */
    public static void setupWindow(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // ORs the flag into the current flags so earlier ones are kept. A light status bar means
        // dark icons, readable over a light background behind the transparent bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The bytes as upper-case hex, two digits each, e.g. "0A1B". */
    public static String bytesToHex(byte[] data) {
        // Null gives "", as does an empty array.
        if (data == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(byteToString(b));
        }
        return hex.toString();
    }

    /** One byte as two upper-case hex digits. */
    public static String byteToString(byte b) {
        // The mask turns the signed byte into 0..255, so (byte) -1 prints "FF".
        return String.format("%02X", b & 0xff);
    }
}
