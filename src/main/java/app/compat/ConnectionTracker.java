/*
 * Binds and unbinds Android services while remembering, in a concurrent map, which
 * ServiceConnection objects this tracker bound. bindTracked first refuses a component whose
 * package is flagged stopped. It then records a connection that is not a zzt before binding, and
 * drops the record if the bind fails or throws; zzt connections are bound without any record.
 * unbindSafely unbinds a recorded connection and clears its entry, ignoring
 * IllegalArgumentException, IllegalStateException and NoSuchElementException from unbindService.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.imageloader.ImageLoaderHolder;
import com.google.android.gms.common.internal.zzt;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    /**
     * Maps each tracked connection to itself; putIfAbsent returns the earlier value, so a second
     * bind with the same object is spotted.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    public final boolean bindTracked(Context context, String str, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        boolean bindServiceCompat;
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A package that cannot be found is not treated as an error: NameNotFoundException is
            // ignored and the bind goes ahead.
            try {
                // 0x200000: the target package is in the stopped state
                if ((ImageLoaderHolder.getImageLoader(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (!(serviceConnection instanceof zzt)) {
            ConcurrentHashMap concurrentHashMap = this.connections;
            ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            // Only logs; the bind still runs and the map keeps a single entry for the connection.
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }
            Executor executor2 = executor != null ? executor : null;
            try {
                // The executor overload runs only on SDK 29 and up with a non-null executor;
                // otherwise the three-argument bindService runs and any executor is ignored.
                if (true ^ (Build.VERSION.SDK_INT < 29) && executor2 != null) {
                    bindServiceCompat = ApiCompat.bindServiceCompat(context, intent, serviceConnection, executor2);
                } else {
                    bindServiceCompat = context.bindService(intent, serviceConnection, 4225);
                }
            } catch (Throwable th) {
                // Removes the entry only while it still maps to this connection, then rethrows, so
                // a bind that throws leaves no stale record.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw th;
            }
            // False means no binding was made, so the record goes and a later unbindSafely takes
            // the untracked path.
            if (!bindServiceCompat) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                return false;
            }
            return bindServiceCompat;
        }
        // zzt connections skip the map entirely, so duplicates go undetected and a failed bind
        // leaves nothing to clean up.
        Executor executor22 = executor != null ? executor : null;
        if (true ^ (Build.VERSION.SDK_INT < 29) && executor22 != null) {
            bindServiceCompat = ApiCompat.bindServiceCompat(context, intent, serviceConnection, executor22);
        } else {
            bindServiceCompat = context.bindService(intent, serviceConnection, 4225);
        }
        return bindServiceCompat;
    }

    public final void unbindSafely(Context context, ServiceConnection serviceConnection) {
        // Tracked path: the finally block removes the key even when unbindService throws something
        // not caught here.
        if (!(serviceConnection instanceof zzt) && this.connections.containsKey(serviceConnection)) {
            try {
                ServiceConnection serviceConnection2 = (ServiceConnection) this.connections.get(serviceConnection);
                try {
                    context.unbindService(serviceConnection2);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                }
            } finally {
                this.connections.remove(serviceConnection);
            }
            return;
        }
        // Untracked path, for zzt connections or ones never recorded, such as after a failed bind:
        // unbinds directly and ignores the same three exceptions.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
        }
    }
}
