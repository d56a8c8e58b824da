package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.widget.y_2;

public final class k_2 {
    /**
     * Debug logging is on only when the MediaBrowserCompat tag is loggable at level 3 (DEBUG);
     * read once at class load.
     */
    public static final boolean b = Log.isLoggable("MediaBrowserCompat", 3);
    public final d_2 a;

    public k_2(Context context, ComponentName serviceComponentName, y_2 callback) {
        // From API 26 the e_2 implementation is used; older versions get d_2.
        if (Build.VERSION.SDK_INT >= 26) {
            this.a = new e_2(context, serviceComponentName, callback);
        } else {
            this.a = new d_2(context, serviceComponentName, callback);
        }
    }
}
