package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public final class h_2 extends f_2 {
    public final void c(MediaMetadataCompat metadata) {
        throw new AssertionError();
    }
}
