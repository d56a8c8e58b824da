package app.bluetooth2;

import android.location.Location;

import androidx.appcompat.widget.y_2;

import com.alrino.audio.data.SimpleLocation;

import app.util.Logger;

import tasks.OnCompleteCallback;
import tasks.Task;

import java.util.Iterator;
import java.util.Set;

/**
 * Hands a successful, non-null location to every listener in the manager's set; failures are only
 * logged.
 */
public final class LocationResultCallback implements OnCompleteCallback {

    public final y_2 locationManager;

    public LocationResultCallback(y_2 locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            y_2 locationManager = this.locationManager;
            // The platform Location is converted once and the same object goes to all listeners.
            SimpleLocation simpleLocation = y_2.l((Location) task.getResult());
            Iterator iterator = ((Set) locationManager.d).iterator();
            while (iterator.hasNext()) {
                LocationListener listener = (LocationListener) iterator.next();
                listener.onLocationReceived(simpleLocation);
            }
        } else {
            Logger.e("LocationManager", "Failed to get location.");
        }

    }
}
