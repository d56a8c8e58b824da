// Stands in for the fused location provider of Google Play services (absent on a test host): the phone's position, set by the start or a test, given as the last location and to the update callbacks.
package standin;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.bluetooth2.LocationSingleton;

/**
 * The app's location manager creates its client only when it has none, so {@link #install} puts this one in
 * its place. Until a position is set the last location is null, as on a phone that has no fix yet.
 */
public class PhoneLocation implements FusedLocationProviderClient {

    private Location location;
    private final Map<LocationCallback, Handler> callbacks = new LinkedHashMap<>();

    /** Makes this the client of the app's location manager. */
    public static PhoneLocation install() {
        PhoneLocation phone = new PhoneLocation();
        LocationSingleton.locationManager.client = phone;
        return phone;
    }

    /** A new fix: it becomes the last location and goes to every callback asking for updates. */
    public synchronized void setPosition(double latitude, double longitude) {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        location = fix;
        for (Map.Entry<LocationCallback, Handler> entry : callbacks.entrySet()) {
            deliver(entry.getKey(), entry.getValue(), fix);
        }
    }

    public synchronized boolean hasUpdateCallbacks() {
        return !callbacks.isEmpty();
    }

    private static void deliver(LocationCallback callback, Handler handler, Location fix) {
        handler.post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
    }

    @Override
    public synchronized Task<Location> getLastLocation() {
        return Tasks.forResult(location);
    }

    @Override
    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Handler handler = new Handler(looper == null ? Looper.myLooper() : looper);
        callbacks.put(callback, handler);
        if (location != null) deliver(callback, handler, location);
        return Tasks.forResult(null);
    }

    @Override
    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }

    // The app calls none of the members below.

    private static <T> Task<T> unused() {
        return Tasks.forException(new UnsupportedOperationException("not used by the app"));
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        // This gives no API key, where the Play services client returns its own.
        return null;
    }

    @Override
    public Task<Void> flushLocations() {
        return unused();
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return unused();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return unused();
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        return unused();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return unused();
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        return unused();
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return unused();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        return unused();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return unused();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return unused();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return unused();
    }

    @Override
    public Task<Void> setMockLocation(Location mock) {
        return unused();
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return unused();
    }
}
