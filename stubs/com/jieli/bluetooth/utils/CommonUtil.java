// Stands in for the RCSP SDK's common helper (permission checks, main context, time).
package com.jieli.bluetooth.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class CommonUtil {
    private static Context sMainContext;

    public static <T> T checkNotNull(T object) {
        if (object == null) throw new NullPointerException("param is null");
        if (object instanceof Context && sMainContext == null) {
            sMainContext = ((Context) object).getApplicationContext() == null ? (Context) object : ((Context) object).getApplicationContext();
        }
        return object;
    }

    public static Context getMainContext() {
        return sMainContext;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    private static boolean granted(Context context, String permission) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkHasConnectPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    public static boolean checkHasScanPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_SCAN);
    }

    public static boolean isHasLocationPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION) || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
