/*
 * Controller callback subclass whose metadata method c always throws AssertionError when called.
 */
package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public final class h_2 extends MediaControllerCompat.Callback {
    public final void c(MediaMetadataCompat metadata) {
        throw new AssertionError();
    }
}
