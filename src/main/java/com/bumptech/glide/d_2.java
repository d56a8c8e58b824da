package com.bumptech.glide;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import app.common.MainThreadAction;
import util.StringUtils;

/**
 * App-wide helpers: toasts, Bluetooth look-ups, the app language and null checks.
 */
public abstract class d_2 {

    // The toast shown last, cancelled before the next one is shown.
    public static Toast k;

    /** The locale of the context's configuration. */
    public static Locale S(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // getLocales exists from API 24. Older versions only have the single configuration.locale.
        return Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale;
    }

    /** Shows the message as a short toast in place of the one showing; callable from any thread. */
    public static void M0(Context context, String message) {
        Toast current = k;
        // The stored toast is cancelled at once, before the new one is even queued.
        if (current != null) {
            current.cancel();
        }
        new Handler(Looper.getMainLooper()).post(new MainThreadAction(context, message, Toast.LENGTH_SHORT, 6));
    }

    /** The toast for a step that succeeded. */
    public static void K0(Context context, String message) {
        M0(context, message);
    }

    /** The toast for a change that succeeded (true) or a hint (false); both show the message alike. */
    public static void L0(Context context, String message, boolean success) {
        M0(context, message);
    }

    /** The device with this MAC address. */
    public static BluetoothDevice T(String mac) {
        // getDefaultAdapter is null on a phone without Bluetooth, and getRemoteDevice rejects a
        // malformed address, so callers check n0 and m0 first, as o0 does.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /** Whether the text is a MAC address such as "00:11:22:AA:BB:CC". */
    public static boolean m0(String mac) {
        return BluetoothAdapter.checkBluetoothAddress(mac);
    }

    /** Whether the phone has Bluetooth and it is on. */
    public static boolean n0() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Whether the system has a link (ACL) to the device, asked through BluetoothDevice's hidden isConnected(). */
    public static boolean o0(String mac) {
        if (!m0(mac) || !n0()) {
            return false;
        }
        try {
            // isConnected is not public API. If it is missing or blocked, the exception is caught
            // and the device counts as not connected.
            Method isConnected = BluetoothDevice.class.getMethod("isConnected");
            // Boolean.TRUE.equals also turns a null result into false.
            return Boolean.TRUE.equals(isConnected.invoke(T(mac)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    private static SharedPreferences preferences() {
        return StringUtils.appContext.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
    }

    /** The language picked in the app; its language is "" while the app follows the system. */
    public static Locale b0() {
        SharedPreferences preferences = preferences();
        return new Locale(preferences.getString("language", ""), preferences.getString("country", ""));
    }

    /**
     * Saves the picked language ("" for following the system) and applies it to the app's
     * resources and the default locale; screens show it once they are recreated.
     */
    public static void j(Context context, String language, String country) {
        // apply writes to disk in the background but updates the in-memory values at once, so b0
        // returns the new choice straight away.
        preferences().edit().putString("language", language).putString("country", country).apply();
        Locale locale = language.isEmpty() ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : new Locale(language, country);
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        // A copy is changed so the resources' current configuration is not edited before
        // updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The object, or a NullPointerException with the message when it is null. */
    public static <T> T u(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** The object, or a NullPointerException when it is null. */
    public static <T> T v(T object) {
        if (object == null) {
            throw new NullPointerException("null reference");
        }
        return object;
    }

    /** The object, or a NullPointerException when it is null. */
    public static <T> T t(T object) {
        // This is the same check as v, with the same message.
        return v(object);
    }

    /** The text, or an IllegalArgumentException when it is null or empty. */
    public static String s(String text) {
        // An empty string fails the same way as null.
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }
}
