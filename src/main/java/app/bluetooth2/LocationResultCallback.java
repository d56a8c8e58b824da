package app.bluetooth2;

import android.location.Location;

import com.alrino.audio.data.SimpleLocation;

import app.util.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.Set;

/**
 * Hands a successful, non-null location to every listener in the manager's set; failures are only
 * logged.
 */
public final class LocationResultCallback implements OnCompleteListener {

    public final AppLocationManager locationManager;

    public LocationResultCallback(AppLocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            AppLocationManager locationManager = this.locationManager;
            // The platform Location is converted once and the same object goes to all listeners.
            SimpleLocation simpleLocation = AppLocationManager.toSimpleLocation((Location) task.getResult());
            Iterator iterator = locationManager.listeners.iterator();
            while (iterator.hasNext()) {
                LocationListener listener = (LocationListener) iterator.next();
                listener.onLocationReceived(simpleLocation);
            }
        } else {
            Logger.e("LocationManager", "Failed to get location.");
        }

    }
}
