// Stands in for Play services' location GmsClient (internal to play-services-location): the service connection, its features and the registered listener binders.
package location;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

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
}
