package app.media.loader;

import android.os.HandlerThread;

/**
 * Holds the media loader's worker thread, which BackgroundTask kind 1 starts; work is posted to
 * its looper.
 */
public final class MediaLoader {
    private static MediaLoader instance;

    /**
     * Created but not started; getLooper returns null until the thread is started.
     */
    public final HandlerThread worker = new HandlerThread("MediaLoader");

    /**
     * Synchronized so that threads racing here all get the same instance.
     */
    public static synchronized MediaLoader getInstance() {
        if (instance == null) {
            instance = new MediaLoader();
        }
        return instance;
    }
}
