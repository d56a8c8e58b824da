/*
 * Client-side proxy that forwards a key event to a remote media session over the stored IBinder
 * and returns whether the event was handled.
 */
package android.support.v4.media.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public final class c_2 implements e_2 {
    public final IBinder a;

    public c_2(IBinder binder) {
        this.a = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    /**
     * Sends the token, a presence flag and the event as transaction 2 and waits for the reply.
     * readException rethrows a remote failure; after that, a nonzero int means true. Both parcels
     * are recycled in finally.
     */
    @Override
    public final boolean m(KeyEvent event) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            if (event != null) {
                data.writeInt(1);
                event.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (!this.a.transact(2, data, reply, 0)) {
                // only the default impl is read; the reply is read either way
                IMediaSession.Stub.getDefaultImpl();
            }
            reply.readException();
            if (reply.readInt() != 0) {
                result = true;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
