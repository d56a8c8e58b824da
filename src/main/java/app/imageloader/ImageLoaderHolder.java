package app.imageloader;

import android.content.Context;

import loader.ImageLoader;

/**
 * Holds one ImageLoader for the process, created on first use and reused after that.
 */
public final class ImageLoaderHolder {

    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    public ImageLoader imageLoader = null;

    public static ImageLoader getImageLoader(Context context) {

        synchronized (INSTANCE) {
            if (INSTANCE.imageLoader == null) {
                // Prefers the application context so the cached loader does not keep an activity
                // or view alive.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;

                INSTANCE.imageLoader = new ImageLoader(appContext, 4);
            }
            return INSTANCE.imageLoader;
        }
    }
}
