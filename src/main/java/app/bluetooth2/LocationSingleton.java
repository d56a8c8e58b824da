package app.bluetooth2;

import androidx.appcompat.widget.y_2;

/**
 * One location manager shared by the whole process.
 */
public abstract class LocationSingleton {
    public static final y_2 locationManager = new y_2();
}
