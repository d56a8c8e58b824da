package app.bluetooth2;

import androidx.appcompat.widget.y_2;

/**
 * Holds a fixed reference to a location manager.
 */
public final class LocationManagerRef {
    public final y_2 locationManager;

    public LocationManagerRef(y_2 locationManager) {
        this.locationManager = locationManager;
    }
}
