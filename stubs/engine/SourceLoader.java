// Stands in for Glide's package-private SourceGenerator (with DecodeHelper's disk cache strategy): the state a source load's callback reads.
package engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

public final class SourceLoader {
    public final Helper helper;
    public final FetcherCallback callback;
    public volatile ModelLoader.LoadData loadData;
    public Object pendingData;
    public Key originalKey;

    public SourceLoader(DiskCacheStrategy cacheStrategy, FetcherCallback callback) {
        this.helper = new Helper(cacheStrategy);
        this.callback = callback;
    }

    public static final class Helper {
        public final DiskCacheStrategy cacheStrategy;

        Helper(DiskCacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
        }
    }
}
