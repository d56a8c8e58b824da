/*
 * Holds the one app-wide location manager, created when the class loads.
 */
package app.bluetooth2;

public abstract class LocationSingleton {
    public static final AppLocationManager locationManager = new AppLocationManager();
}
