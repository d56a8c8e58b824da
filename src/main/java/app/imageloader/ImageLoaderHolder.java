/*
 * Lazily creates one PackageManagerWrapper for the whole process and caches it. The lock on the
 * shared instance ensures concurrent first calls build it only once.
 */
package app.imageloader;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class ImageLoaderHolder {

    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    public PackageManagerWrapper imageLoader = null;

    public static PackageManagerWrapper getImageLoader(Context context) {

        synchronized (INSTANCE) {
            if (INSTANCE.imageLoader == null) {
                // Prefers the application context so the cached wrapper does not hold on to the
                // caller's shorter-lived context.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;

                INSTANCE.imageLoader = new PackageManagerWrapper(appContext);
            }
            return INSTANCE.imageLoader;
        }
    }
}
