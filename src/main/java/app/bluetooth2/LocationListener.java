/*
 * Base listener for location results. Both hooks do nothing unless overridden.
 */
package app.bluetooth2;

import com.alrino.audio.data.SimpleLocation;

public abstract class LocationListener {
    public void onLocationReceived(SimpleLocation simpleLocation) {
    }

    public void onLocationUpdate(SimpleLocation simpleLocation) {
    }
}
