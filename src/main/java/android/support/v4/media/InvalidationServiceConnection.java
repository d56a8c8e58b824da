package android.support.v4.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.room.r_2;
import androidx.room.s_2;

import checks.Preconditions;

import diagnostics.DebugLog;

/**
 * Binds to the multi-instance invalidation service and hands the owner the interface when
 * connected and disconnected.
 */
public final class InvalidationServiceConnection implements ServiceConnection {
    public final Object owner;

    public InvalidationServiceConnection(Object owner) {
        this.owner = owner;
    }

    /**
     * Reports the owner and then ends by throwing; it never returns normally.
     */
    public final boolean handleFailure(String s) {
        DebugLog.report(this.owner);
        throw null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        Preconditions.checkNotNull(name, "name");
        Preconditions.checkNotNull(iBinder, "service");
        r_2 client = (r_2) this.owner;
        int stubMarker = s_2.b;
        IInterface localInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
        // Use the in-process interface when available, otherwise wrap the binder in a proxy.
        client.g = localInterface != null && localInterface instanceof androidx.room.i_2 ? (androidx.room.i_2) localInterface : new androidx.room.h_2(iBinder);
        // The connect task is queued only after the interface field is set, so it sees the new
        // value.
        client.c.execute(client.k);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Preconditions.checkNotNull(name, "name");
        r_2 client = (r_2) this.owner;
        // The disconnect task is queued before the interface is cleared; whether it sees the old
        // value depends on when the executor runs it.
        client.c.execute(client.l);
        client.g = null;
    }
}
