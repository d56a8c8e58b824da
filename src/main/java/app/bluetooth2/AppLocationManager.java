/*
 * Holds the location client, its listeners and a single update callback; stopUpdates and
 * toSimpleLocation are its only behaviour.
 */
package app.bluetooth2;

import android.location.Location;

import com.alrino.audio.data.SimpleLocation;
import com.google.android.gms.location.FusedLocationProviderClient;

import java.util.HashSet;
import java.util.Set;

/**
 * 定位管理：共享的定位客户端、定位结果的监听者和位置更新回调。
 */
public final class AppLocationManager {

    /** Created on first use, once a location permission is granted. */
    public FusedLocationProviderClient client;
    public final Set listeners = new HashSet();
    /**
     * Updates are removed by callback identity, so this one instance must be the one used when
     * updates were requested.
     */
    public final LocationManagerRef callback = new LocationManagerRef(this);

    /**
     * Does nothing while the client has not yet been created.
     */
    public void stopUpdates() {
        if (client != null) {
            client.removeLocationUpdates(callback);
        }
    }

    /**
     * SimpleLocation takes the longitude first, then the latitude.
     */
    public static SimpleLocation toSimpleLocation(Location location) {
        return new SimpleLocation(location.getLongitude(), location.getLatitude());
    }
}
