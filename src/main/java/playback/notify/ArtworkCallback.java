/*
 * Receives a loaded cover bitmap and puts it where the type given at construction says. Type 0
 * writes it into a CustomNotification's RemoteViews, and type 1 sets it as the large icon of a
 * NotificationCompat.Builder. Any other type puts it on a SongInfo that is then stored in a
 * SongCache. target and payload are cast differently for each type, so each caller must pair them
 * to match.
 */
package playback.notify;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lzx.starrysky.SongCache;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.notification.CustomNotification;
import com.lzx.starrysky.notification.SystemNotification;

import java.util.LinkedHashMap;

import app.media.loader.AlarmPreferences;

import image.BitmapCallback;

public final class ArtworkCallback implements BitmapCallback {
    public final int type;
    public final Object target;
    public final Object payload;

    public ArtworkCallback(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    public final void onBitmapLoaded(Bitmap bitmap) {
        int type = this.type;
        // Types 0 and 1 ignore a null bitmap, but the SongInfo branch still passes it to
        // setCoverBitmap.
        if (type != 0) {
            if (type != 1) {
                SongInfo songInfo = (SongInfo) this.payload;
                if (songInfo != null) {
                    songInfo.setCoverBitmap(bitmap);
                    AlarmPreferences preferences = (AlarmPreferences) ((SongCache) this.target).songs;
                    ((LinkedHashMap) preferences.first).put(songInfo.getSongId(), songInfo);
                }
            } else {
                if (bitmap != null) {
                    ((NotificationCompat.Builder) this.payload).setLargeIcon(bitmap);
                    ((SystemNotification) this.target).getClass();
                }
            }

        } else {
            Object notificationTarget = this.target;
            if (bitmap != null) {
                CustomNotification customNotification = (CustomNotification) notificationTarget;
                // The fields a and b are each updated only when non-null, using the id that i
                // returns for "img_notifyIcon".
                RemoteViews remoteView = customNotification.a;
                if (remoteView != null) {
                    remoteView.setImageViewBitmap(customNotification.i("img_notifyIcon"), bitmap);
                }

                RemoteViews remoteViewBigView = customNotification.b;
                if (remoteViewBigView != null) {
                    remoteViewBigView.setImageViewBitmap(customNotification.i("img_notifyIcon"), bitmap);
                }

                if (customNotification.f != null) {
                    customNotification.getClass();
                }

            }
        }
    }
}
