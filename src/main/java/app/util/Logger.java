package app.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        // Log refuses a null message, so it is written as "null".
        Log.d(tag, String.valueOf(message));
    }
}
