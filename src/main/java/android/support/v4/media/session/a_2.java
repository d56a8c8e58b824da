/*
 * Client-side proxy that sends a playback state to a remote controller callback over the IBinder
 * given at construction.
 */
package android.support.v4.media.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class a_2 implements b_2 {
    public final IBinder a;

    public a_2(IBinder binder) {
        this.a = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    /**
     * Writes the interface token, then a 1 followed by the state, or a lone 0 for null. It then
     * transacts code 3 one-way (flag 1) with no reply parcel. The data parcel is recycled in
     * finally even if the transact throws.
     */
    @Override
    public final void j(PlaybackStateCompat state) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.media.session.IMediaControllerCallback");
            if (state != null) {
                data.writeInt(1);
                state.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (!this.binder().transact(3, data, null, 1)) {
                // only the default impl is read; a failed one-way call is otherwise ignored
                IMediaControllerCallback.Stub.getDefaultImpl();
            }
        } finally {
            data.recycle();
        }
    }

    private IBinder binder() {
        return this.a;
    }
}
