// Stands in for Play services' location manager service proxy (IGoogleLocationManagerService; package-private in play-services-location).
package location;

import android.os.IBinder;

import binder.BinderProxy;

public final class LocationService extends BinderProxy {
    public LocationService(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
