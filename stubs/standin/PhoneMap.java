// Stands in for the Google Maps runtime of Google Play services (absent on a test host): a map that keeps its markers and camera, and the camera-update and marker-icon factories the maps API asks that runtime for.
package standin;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link #showIn} hands the map to its ready callback, as the map fragment does once Play services have made
 * the map. A camera update is the target it moves to (zoom and scroll updates keep the target).
 */
public class PhoneMap implements InvocationHandler {

    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public final GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, this));

    /** Sets the maps API's factories up, which MapsInitializer does through Play services. */
    public static void initialize() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class,
                (p, method, args) -> ObjectWrapper.wrap(args != null && args.length > 0 && args[0] instanceof LatLng ? args[0] : method.getName())));
        // A marker icon is the bitmap (or the resource, asset or hue) it was made from.
        BitmapDescriptorFactory.zza(proxy(zzi.class,
                (p, method, args) -> ObjectWrapper.wrap(args == null || args.length == 0 ? method.getName() : args[0])));
    }

    public static PhoneMap showIn(OnMapReadyCallback callback) {
        initialize();
        PhoneMap phoneMap = new PhoneMap();
        callback.onMapReady(phoneMap.map);
        return phoneMap;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker":
                markers.add((MarkerOptions) args[0]);
                return null;
            case "moveCamera":
            case "animateCamera":
                Object update = ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
                // Only updates made from a LatLng move the camera; bounds, position and zoom
                // updates leave it, unlike the Maps runtime.
                if (update instanceof LatLng) cameraTarget = (LatLng) update;
                return null;
            case "clear":
                markers.clear();
                return null;
            default:
                // Other calls do nothing and give null, false or zero, unlike the Maps runtime.
                return nothing(method.getReturnType());
        }
    }

    private static Object nothing(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
