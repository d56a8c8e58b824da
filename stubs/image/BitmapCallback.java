// Stands in for the music-player library's cover-loaded callback: the loader hands it the decoded cover (or null).
package image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
