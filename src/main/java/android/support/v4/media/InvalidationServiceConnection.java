/*
 * Connects a Room multi-instance invalidation client to its service, where the owner is the
 * MultiInstanceInvalidationClient whose service reference this connection sets and clears. On
 * connect, the binder becomes the service interface and the client's setup task is queued on its
 * executor. On disconnect, the remove-observer task is queued and the reference is cleared.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.room.IMultiInstanceInvalidationService;
import androidx.room.MultiInstanceInvalidationClient;

import kotlin.jvm.internal.Intrinsics;

import app.core2.DebugLog;

public final class InvalidationServiceConnection implements ServiceConnection {
    public final Object owner;

    public InvalidationServiceConnection(Object owner) {
        this.owner = owner;
    }

    public final boolean handleFailure(String s) {
        DebugLog.report(this.owner);
        throw null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(iBinder, "service");
        MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.owner;
        IInterface localInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
        // Use the in-process interface when available, otherwise wrap the binder in a proxy.
        client.setService(localInterface != null && localInterface instanceof IMultiInstanceInvalidationService ? (IMultiInstanceInvalidationService) localInterface : IMultiInstanceInvalidationService.Stub.asInterface(iBinder));
        // The service is set before setup is queued, so the setup task already sees it when it
        // runs.
        client.getExecutor().execute(client.getSetUpRunnable());
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Intrinsics.checkNotNull(name, "name");
        MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.owner;
        // The remove-observer task is only queued here; it runs later on the executor, after the
        // reference below has been cleared.
        client.getExecutor().execute(client.getRemoveObserverRunnable());
        client.setService(null);
    }
}
