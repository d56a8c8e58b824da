/*
 * The listeners are read from the manager on each result, so listeners added after registration
 * still hear later updates.
 */
package app.bluetooth2;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Iterator;

/**
 * Location update callback of a location manager; each update goes to the manager's listeners.
 */
public final class LocationManagerRef extends LocationCallback {
    public final AppLocationManager locationManager;

    public LocationManagerRef(AppLocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        // A result with no last location is dropped without telling any listener.
        if (location == null) return;
        // Each listener gets its own SimpleLocation, converted separately on each pass of the
        // loop.
        for (Iterator it = locationManager.listeners.iterator(); it.hasNext(); ) {
            ((LocationListener) it.next()).onLocationUpdate(AppLocationManager.toSimpleLocation(location));
        }
    }
}
