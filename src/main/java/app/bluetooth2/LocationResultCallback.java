/*
 * Adapts a one-shot location task to the LocationListener interface by converting the result
 * before delivering it.
 */
package app.bluetooth2;

import android.location.Location;

import com.alrino.audio.data.SimpleLocation;

import app.util.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Hands a successful, non-null location to the listener of the request it completes; failures are only
 * logged.
 */
public final class LocationResultCallback implements OnCompleteListener {

    public final LocationListener listener;

    public LocationResultCallback(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // A successful task with a null result counts as a failure, so the listener is never
        // called with null and hears nothing on failure.
        if (task.isSuccessful() && task.getResult() != null) {
            SimpleLocation simpleLocation = AppLocationManager.toSimpleLocation((Location) task.getResult());
            listener.onLocationReceived(simpleLocation);
        } else {
            Logger.e("LocationManager", "Failed to get location.");
        }

    }
}
