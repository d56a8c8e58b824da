// Stands in for the music-player library's cover image loader, set up with its loading strategy at start.
package image;

import android.content.Context;

import config.DeviceConfig;

public final class ImageLoader {
    public final Context context;
    public DeviceConfig config;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
