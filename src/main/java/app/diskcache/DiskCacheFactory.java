/*
 * Lazily builds one shared ExoPlayer disk cache that evicts least-recently-used content once it
 * exceeds maxSize bytes. On the first getCache call it resolves the storage folder and remembers
 * it in directory, then opens a SimpleCache there, indexed through a standalone database. Later
 * calls return that same instance.
 */
package app.diskcache;

import android.content.Context;

import java.io.File;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import kotlin.jvm.internal.Intrinsics;

public final class DiskCacheFactory {
    public final Context context;
    public final String dirName;
    public final long maxSize;
    public SimpleCache cache;
    public File directory;

    public DiskCacheFactory(Context context, String dirName, long maxSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dirName = dirName;
        this.maxSize = maxSize;
    }

    public final File resolveDirectory(Context context, String dirName) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = directory;
        // A directory resolved earlier is reused whatever the arguments are; otherwise only a null
        // or empty dirName takes the storage-default branch.
        if (file == null && (dirName == null || dirName.length() == 0)) {
            // Prefer app-specific external storage, fall back to internal storage
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                externalFilesDir = context.getFilesDir();
            }
            file = externalFilesDir;
        } else if (file == null) {
            file = new File(dirName);
            // The result of mkdirs is ignored, so the path is returned even if the folder could
            // not be created.
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        directory = file;
        return file;
    }

    /**
     * Synchronized so that concurrent first calls create only one SimpleCache.
     */
    public final synchronized Cache getCache() {
        if (cache == null) {
            File file = resolveDirectory(context, dirName);
            if (file == null) {
                return null;
            }
            LeastRecentlyUsedCacheEvictor sizeConfig = new LeastRecentlyUsedCacheEvictor(maxSize);
            cache = new SimpleCache(file, sizeConfig, new StandaloneDatabaseProvider(context));
        }
        return cache;
    }
}
