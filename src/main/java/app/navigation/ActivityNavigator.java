package app.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's screens, and compares version strings such as "1.2.3".
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void start(Context context, Class<?> activity) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity.
        context.startActivity(new Intent(context, activity));
    }

    /** A version is numbers joined by dots, e.g. "1", "1.0.2". */
    public static boolean isValid(String version) {
        // Rejects empty strings, signs, spaces and trailing dots, e.g. "1." or "v1.2".
        return version != null && version.matches("\\d+(\\.\\d+)*");
    }

    /**
     * Compares two valid versions number by number, a missing number counting as 0: positive when
     * the first is newer, 0 when equal, negative when older.
     */
    public static int compareVersion(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part above Long.MAX_VALUE throws NumberFormatException; 1.2 against 1.2.0 gives 0,
            // and 1.10 against 1.9 gives a positive result.
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return Long.compare(x, y);
            }
        }
        return 0;
    }
}
