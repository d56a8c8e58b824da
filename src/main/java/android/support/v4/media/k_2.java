/*
 * Picks the MediaBrowserCompat implementation for the running Android version and keeps it in a,
 * passing the context, service component and callback straight through.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class k_2 {
    /**
     * True when the MediaBrowserCompat tag is loggable at level 3 (Log.DEBUG); computed once when
     * the class loads.
     */
    public static final boolean b = Log.isLoggable("MediaBrowserCompat", 3);
    public final MediaBrowserCompat.MediaBrowserImpl a;

    public k_2(Context context, ComponentName serviceComponentName, MediaBrowserCompat.ConnectionCallback callback) {
        // From API 26 the Api26 implementation is used; older versions get the Api21 one.
        if (Build.VERSION.SDK_INT >= 26) {
            this.a = new MediaBrowserCompat.MediaBrowserImplApi26(context, serviceComponentName, callback, null);
        } else {
            this.a = new MediaBrowserCompat.MediaBrowserImplApi21(context, serviceComponentName, callback, null);
        }
    }
}
