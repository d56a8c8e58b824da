package util;

import android.content.Context;

/**
 * The application context for code that has none at hand (set once when the app starts), and
 * string checks.
 */
public final class StringUtils {

    public static Context appContext;

    private StringUtils() {
    }

    /** Null and "" are empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
