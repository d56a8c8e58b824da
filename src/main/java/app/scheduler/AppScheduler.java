package app.scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, now or after a delay. One instance, reached under the names its
 * callers use.
 */
public final class AppScheduler {

    public static final AppScheduler instance = new AppScheduler();

    /**
     * All four names are the same object, so removeCallbacks through one cancels posts made
     * through another.
     */
    public static final AppScheduler INSTANCE = instance;

    public static final AppScheduler handlerScheduler = instance;

    public static final AppScheduler executor = instance;

    /**
     * The main looper, so every task runs on the UI thread whichever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private AppScheduler() {
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /** Queues the task on the main thread, also when the caller is on it. */
    public void execute(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        // Removes pending posts of that exact Runnable object only; a new lambda instance would
        // not match.
        handler.removeCallbacks(task);
    }

    public void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }
}
