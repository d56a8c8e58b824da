/*
 * Backs a location screen. It turns stored DeviceInfo coordinates into map markers and feeds the
 * owner's position through an OwnerLocationCallback registered with the shared AppLocationManager.
 * It also starts or stops a ring sound when the device state changes. startLocation registers the
 * listener and requests fused location updates; onCleared removes it, stops updates and stops the
 * sound. setDeviceState also hands a two-byte DeviceFindInfo to the ResetObserver held by
 * callbackHolder, when one is set.
 */
package app.viewmodel;

import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import androidx.core.content.ContextCompat;
import app.dispatch.DispatchCallback;
import app.bluetooth2.AppLocationManager;
import app.bluetooth2.LocationSingleton;
import app.bluetooth2.SoundPlayer;
import app.bluetooth2.ManagerHolderA;
import app.media.MediaActionCallback;
import app.ime.ResetObserver;

import com.doqaus.audio.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.alrino.audio.data.DeviceFindInfo;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.DeviceMarker;
import com.alrino.audio.data.DeviceSide;

import app.model.DeviceState;
import app.util.Logger;
import util.StringUtils;

import java.util.Set;

public final class DeviceLocationViewModel extends ViewModel {
    public androidx.lifecycle.MutableLiveData<Pair<Double,Double>> myLocation;
    public androidx.lifecycle.MutableLiveData deviceState;
    public androidx.lifecycle.MutableLiveData availableDevices;
    public final androidx.lifecycle.MutableLiveData<DeviceInfo> deviceLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Added to AppLocationManager.listeners by startLocation and removed in onCleared.
     */
    public final OwnerLocationCallback locationListener = new OwnerLocationCallback(this);
    /**
     * Its target, when set, is the ResetObserver that setDeviceState notifies.
     */
    public final MediaActionCallback callbackHolder = new MediaActionCallback(28);


    public static DeviceMarker toDeviceMarker(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }

        DeviceMarker deviceMarker = new DeviceMarker();

        // A device without both coordinates yields no marker at all, rather than one at 0,0.
        Pair<Double,Double> location = locationOf(deviceInfo);

        if(location == null){
            return null;
        }else {
            deviceMarker.setDeviceName(deviceInfo.getDeviceName());
            deviceMarker.setLatitude(location.first);
            deviceMarker.setLongitude(location.second);
            deviceMarker.setImageResId(deviceInfo.getImageResId());
            deviceMarker.setMac(deviceInfo.getMac());
        }

        return deviceMarker;
    }


    public static Pair<Double,Double> locationOf(DeviceInfo deviceInfo){

        if(deviceInfo == null)
            return null;

        String mLatitude = deviceInfo.getLatitude();
        String mLongitude = deviceInfo.getLongitude();

        // Both strings must be non-empty. For example, "52.5" and "13.4" give Pair(52.5, 13.4). A
        // non-numeric value is not caught, so parseDouble throws NumberFormatException to the
        // caller.
        if(StringUtils.isEmpty(mLongitude) || StringUtils.isEmpty(mLatitude)){
            return null;
        }

        double latitude = Double.parseDouble(mLatitude);
        double longitude = Double.parseDouble(mLongitude);

        return new Pair<>(latitude,longitude);
    }

    @Override
    public final void onCleared() {
        MediaActionCallback startForeGroundApi1 = callbackHolder;
        startForeGroundApi1.getClass();

        // Stops any ring sound so it does not outlive the screen.
        ManagerHolderA.INSTANCE.stop();
        AppLocationManager locationManager = LocationSingleton.locationManager;
        OwnerLocationCallback listener = locationListener;
        if(listener == null){
            locationManager.getClass();
        }else {
            locationManager.listeners.remove(listener);
        }
        // Updates stop even if other listeners remain in the shared manager's set.
        locationManager.stopUpdates();
    }

    public final void setDeviceState(DeviceState state){

        DeviceSide side = DeviceSide.LEFT;


        DispatchCallback dispatchCallback = new DispatchCallback(16,this);
        MediaActionCallback startForeGroundApi1 = callbackHolder;
        startForeGroundApi1.getClass();


        if(state == DeviceState.RINGING){
            SoundPlayer player = ManagerHolderA.INSTANCE;
            try {
                // play the ring sound at maximum music volume, remembering the previous volume
                player.setSource(R.raw.opening);
                player.play();
                int streamMaxVolume = player.audioManager.getStreamMaxVolume(3);
                player.savedVolume = player.audioManager.getStreamVolume(3);
                player.audioManager.setStreamVolume(3, streamMaxVolume, 0);
                player.volumeRaised = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Any state other than RINGING stops playback.
            ManagerHolderA.INSTANCE.stop();
        }
        // Runs for every state, after the sound has been started or stopped.
        dispatchCallback.onSuccess();
        ResetObserver callback = (ResetObserver)startForeGroundApi1.target;
        if(callback != null){
            // The state's value, narrowed to a byte, fills both payload bytes; value 1 gives {1,
            // 1}.
            byte code = (byte) state.value;
            callback.onResult(new DeviceFindInfo(new byte[]{code, code}));
        }
    }

    public final void startLocation(){

        AppLocationManager locationManager = LocationSingleton.locationManager;
        OwnerLocationCallback listener = locationListener;

        locationManager.getClass();
        Logger.log("LocationManager", "startLocation");
        if (listener != null) {
            Set mListeners = locationManager.listeners;
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
            // 达到SDK权限条件才开启定位
            if (ContextCompat.checkSelfPermission(StringUtils.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0
                    || ContextCompat.checkSelfPermission(StringUtils.appContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                // 已获得定位权限获取定位
                if (locationManager.client == null) {
                    // The client is created once and reused by later calls.
                    locationManager.client = LocationServices.getFusedLocationProviderClient(StringUtils.appContext);
                }
                // Updates every two seconds, delivered on the main thread to the manager's callback.
                LocationRequest mLocationRequest = new LocationRequest.Builder(2000L)
                        .build();
                // Each call requests updates again with the manager's single callback. Without
                // either permission the listener is still registered, but no updates start.
                locationManager.client.requestLocationUpdates(mLocationRequest, locationManager.callback, Looper.getMainLooper());
            }
        }
    }

}
