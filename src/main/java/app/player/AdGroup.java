/*
 * Holds three parallel per-ad arrays for one ad group (state, URI and duration in microseconds)
 * and compares and hashes them by content. The only constructor leaves all three empty, so every
 * group AdPlaybackState builds has no ads.
 */
package app.player;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;

    public AdGroup() {
        states = new int[0];
        uris = new Uri[0];
        durationsUs = new long[0];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdGroup.class != obj.getClass()) {
            return false;
        }
        AdGroup adGroup = (AdGroup) obj;
        return (!Arrays.equals(this.uris, adGroup.uris) || !Arrays.equals(this.states, adGroup.states) || !Arrays.equals(this.durationsUs, adGroup.durationsUs)) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Folds uris, states and then durationsUs with factor 31 over the same arrays equals
        // checks, so equal groups hash alike.
        return Arrays.hashCode(this.durationsUs) + ((Arrays.hashCode(this.states) + ((-31 + Arrays.hashCode(this.uris)) * 31)) * 31);
    }
}
