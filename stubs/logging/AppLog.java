// Stands in for the vendor log helper used by LogWriter (not served): writes to the Android log.
package logging;

import android.util.Log;

public class AppLog {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String msg) {
        Log.i("AppLog", msg);
    }
}
