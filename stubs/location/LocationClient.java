// Stands in for Play services' location GmsClient (internal to play-services-location): the service connection, its features and the registered listener binders.
package location;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import api.internal.ListenerHolder;
import api.internal.ListenerKey;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.location.zzm;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

public final class LocationClient extends GmsClient<LocationService> {
    public final HashMap listeners = new HashMap<>();

    public LocationClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        // 23 is the location service id.
        super(context, looper, 23, settings, callbacks, failedListener);
    }

    @Override
    protected LocationService createServiceInterface(IBinder binder) {
        return binder == null ? null : new LocationService(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    // True when the connected service offers the feature at the same or a newer version.
    public final boolean isFeatureAvailable(Feature feature) {
        Feature[] available = getAvailableFeatures();
        if (available == null) {
            return false;
        }
        for (Feature offered : available) {
            if (feature.getName().equals(offered.getName())) {
                return offered.getVersion() >= feature.getVersion();
            }
        }
        return false;
    }

    // Removes the binder registered under key and detaches its holder, then tells the service as
    // the register call does: with the feature, call 89 sends the removed binder; without it, call
    // 59 sends a remove (operation 2). methodKey names the API call (2441 removes location updates).
    public final Task<Boolean> unregisterListener(ListenerKey key, int methodKey) {
        TaskCompletionSource<Boolean> completion = new TaskCompletionSource<>();
        synchronized (listeners) {
            ListenerBinder binder = (ListenerBinder) listeners.remove(key);
            if (binder == null) {
                completion.trySetResult(Boolean.FALSE);
                return completion.getTask();
            }
            synchronized (binder.holder) {
                ListenerHolder holder = (ListenerHolder) binder.holder.c;
                holder.listener = null;
                holder.key = null;
            }
            try {
                LocationService proxy = getService();
                Parcel parcel = proxy.obtainData();
                if (isFeatureAvailable(zzm.zzj)) {
                    com.google.android.gms.internal.location.zzc.zzd(parcel, new zzee(1, null, binder, null, null));
                    parcel.writeStrongBinder(new StatusCallback(Boolean.TRUE, completion));
                    proxy.transact(parcel, 89);
                } else {
                    com.google.android.gms.internal.location.zzc.zzd(parcel, new zzei(2, null, null, binder, null, new RegistrationCallback(completion, binder), null));
                    proxy.transact(parcel, 59);
                }
            } catch (RemoteException | IllegalStateException e) {
                completion.trySetException(e);
            }
        }
        return completion.getTask();
    }
}
