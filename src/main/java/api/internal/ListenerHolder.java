/*
 * Holds a listener together with its ListenerKey and an executor bound to the given looper.
 * postNotification hands this holder and the action to a runnable that runs on that looper's
 * thread. listener and key are volatile, and RegisterUnregisterCall sets both to null when it
 * unregisters.
 */
package api.internal;

import android.os.Looper;

import app.bluetooth2.LocationManagerRef;
import com.google.android.gms.common.util.concurrent.HandlerExecutor;

public final class ListenerHolder {
    public volatile Object listener;
    public volatile ListenerKey key;
    public final HandlerExecutor executor;

    public ListenerHolder(Looper looper, LocationManagerRef listener, String str) {
        this.executor = new HandlerExecutor(looper);
        this.listener = listener;
        // An empty name is rejected before the key is built.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        this.key = new ListenerKey(listener, str);
    }

    public final void postNotification(EventCallback action) {
        android.support.v4.media.g_2 runnable = new android.support.v4.media.g_2(this, action, 16);
        this.executor.execute(runnable);
    }
}
