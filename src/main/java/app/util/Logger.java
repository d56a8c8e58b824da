package app.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's debug log, and the background thread that log-heavy transfer work runs on.
 */
public final class Logger {

    /**
     * One thread runs the tasks one after another in the order given. Nothing here shuts it down,
     * so it lives with the process.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Logger() {
    }

    public static void log(String tag, String message) {
        // Log refuses a null message, so it is written as "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        // d and debug both log at debug level, exactly as log does.
        log(tag, message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void info(String tag, String message) {
        // Info and error output turn a null message into "null", as log does.
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    /** Runs the task on the background thread, one task at a time in the order given. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
