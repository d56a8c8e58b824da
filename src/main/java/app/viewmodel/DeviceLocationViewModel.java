package app.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import api.ApiManager;
import api.internal.ListenerHolder;
import api.internal.ListenerKey;
import api.QueuedRegistration;
import api.RegisterMethod;
import api.internal.RegisterUnregisterCall;
import api.RegistrationBundle;
import api.internal.RegistrationRecord;

import compat.PermissionCompat;
import app.dispatch.DispatchCallback;
import fused.FusedLocationClientImpl;
import app.media.loader.AlarmPreferences;
import location.FusedLocationClient;
import location.LocationApi;
import location.LocationRequestBuilder;
import app.bluetooth2.LocationManagerRef;
import app.bluetooth2.LocationSingleton;
import app.bluetooth2.SoundPlayer;
import manager.SoundPlayerHolder;
import app.media.MediaActionCallback;
import app.ime.ResetObserver;
import registry.ViewModelProvider;
import tasks.TaskSource;

import com.doqaus.audio.R;
import com.google.android.gms.location.LocationRequest;
import com.alrino.audio.data.DeviceFindInfo;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.DeviceMarker;
import com.alrino.audio.data.DeviceSide;

import app.model.DeviceState;
import app.util.Logger;
import util.StringUtils;

import java.util.Set;

public final class DeviceLocationViewModel extends ViewModel {
    public androidx.lifecycle.MutableLiveData deviceLiveData;
    public androidx.lifecycle.MutableLiveData markerLiveData;
    public androidx.lifecycle.MutableLiveData locationLiveData;
    public final androidx.lifecycle.MutableLiveData statusLiveData = new androidx.lifecycle.MutableLiveData();
    public final OwnerLocationCallback locationListener = new OwnerLocationCallback(this);
    public final MediaActionCallback callbackHolder = new MediaActionCallback(28);


    public static DeviceMarker toDeviceMarker(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }

        DeviceMarker deviceMarker = new DeviceMarker();

        Pair<Double,Double> location = parseLocation(deviceInfo);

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


    public static Pair<Double,Double> parseLocation(DeviceInfo deviceInfo){

        if(deviceInfo == null)
            return null;

        String mLatitude = deviceInfo.getLatitude();
        String mLongitude = deviceInfo.getLongitude();

        if(StringUtils.isEmpty(mLongitude) || StringUtils.isEmpty(mLatitude)){
            return null;
        }

        double latitude = Double.parseDouble(mLatitude);
        double longitude = Double.parseDouble(mLongitude);

        return new Pair<>(latitude,longitude);
    }

    @Override
    public final void b(){
        MediaActionCallback startForeGroundApi1 = callbackHolder;
        startForeGroundApi1.getClass();

        SoundPlayerHolder.INSTANCE.stop();
        androidx.appcompat.widget.y_2 locationManager = LocationSingleton.locationManager;
        OwnerLocationCallback listener = locationListener;
        if(listener == null){
            locationManager.getClass();
        }else {
            ((Set) locationManager.d).remove(listener);
        }
        locationManager.o();
    }

    public final void onRingingState(DeviceState state){

        DeviceSide side = DeviceSide.LEFT;


        DispatchCallback dispatchCallback = new DispatchCallback(16,this);
        MediaActionCallback startForeGroundApi1 = callbackHolder;
        startForeGroundApi1.getClass();


        if(state == DeviceState.RINGING){
            SoundPlayer player = SoundPlayerHolder.INSTANCE;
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
            SoundPlayerHolder.INSTANCE.stop();
        }
        dispatchCallback.onSuccess();
        ResetObserver callback = (ResetObserver)startForeGroundApi1.listener;
        if(callback != null){
            byte code = (byte) state.value;
            callback.onResult(new DeviceFindInfo(new byte[]{code, code}));
        }
    }

    public final void startLocation(){

        androidx.appcompat.widget.y_2 locationManager = LocationSingleton.locationManager;
        OwnerLocationCallback listener = locationListener;

        locationManager.getClass();
        Logger.log("LocationManager", "startLocation");
        if (listener != null) {
            Set mListeners = (Set) locationManager.d;
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
            // 达到SDK权限条件才开启定位
            if (PermissionCompat.checkSelfPermission(StringUtils.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0
                    || PermissionCompat.checkSelfPermission(StringUtils.appContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                // 已获得定位权限获取定位
                if ((FusedLocationClient)locationManager.b == null ) {
                    int apiId = LocationApi.apiId;
                    locationManager.b = new FusedLocationClientImpl(StringUtils.appContext);
                }
                LocationRequest mLocationRequest = new LocationRequestBuilder(2000L)
                        .build();
                FusedLocationClient mFusedLocationClient = (FusedLocationClient) locationManager.b;
                LocationManagerRef mLocationCallback = (LocationManagerRef)locationManager.g;
                Looper mainLooper = Looper.getMainLooper();

                FusedLocationClientImpl client = (FusedLocationClientImpl) mFusedLocationClient;
                client.getClass();
                if (mainLooper == null) {
                    mainLooper = Looper.myLooper();
                    com.bumptech.glide.d_2.u(mainLooper, "invalid null looper");
                }
                String simpleName = LocationManagerRef.class.getSimpleName();
                com.bumptech.glide.d_2.u(mLocationCallback, "Listener must not be null");
                ListenerHolder listenerHolder = new ListenerHolder(mainLooper, mLocationCallback, simpleName);
                com.bumptech.glide.l_2 unregisterFunction = new com.bumptech.glide.l_2(client, listenerHolder);
                AlarmPreferences registerFunction = new AlarmPreferences(unregisterFunction, 15, mLocationRequest);
                RegistrationRecord builder = new RegistrationRecord();
                builder.register = registerFunction;
                builder.unregister = unregisterFunction;
                builder.holder = listenerHolder;
                builder.methodKey = 2436;
                ListenerKey key = listenerHolder.key;
                com.bumptech.glide.d_2.u(key, "Key must not be null");
                ViewModelProvider viewModelProvider = new ViewModelProvider(new RegisterMethod(builder, builder.holder, builder.methodKey), new AlarmPreferences(builder , key));

                com.bumptech.glide.d_2.u(((ListenerHolder)((RegisterMethod) viewModelProvider.register).holder).key, "Listener has already been released.");
                com.bumptech.glide.d_2.u(((ListenerKey)((AlarmPreferences) viewModelProvider.unregister).second), "Listener has already been released.");

                RegisterMethod registerMethod = (RegisterMethod) viewModelProvider.register;
                AlarmPreferences unregisterMethod = (AlarmPreferences) viewModelProvider.unregister;
                ApiManager apiManager = client.apiManager;
                TaskSource taskCompletionSource = new TaskSource();
                apiManager.trackTask(taskCompletionSource, registerMethod.methodKey, client);
                RegisterUnregisterCall registerCall = new RegisterUnregisterCall(new RegistrationBundle(registerMethod, unregisterMethod, (Runnable) viewModelProvider.cleanup), taskCompletionSource);
                Handler handler = apiManager.handler;
                handler.sendMessage(handler.obtainMessage(8, new QueuedRegistration(registerCall, apiManager.requestCounter.get(), client)));
            }
        }
    }

}
