/*
 * Binder interface with a single call that passes a playback state.
 */
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void j(PlaybackStateCompat state) throws RemoteException;
}
