/*
 * Device-info callback that publishes each reply to one MutableLiveData, with type fixing the
 * expected reply class. A reply of the wrong class throws ClassCastException before setValue runs.
 * Because setValue is LiveData's main-thread setter, onReceiveInfo has to run on the main thread.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.galvozo.devicemanager.models.VolumeLimitSetting;

import java.util.List;

/**
 * Passes a device info reply to the LiveData's setValue, cast to the class its type expects. A null
 * result passes any cast.
 */
public final class TypedInfoForwarder implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final MutableLiveData liveData;

    public TypedInfoForwarder(MutableLiveData liveData, int type) {
        this.type = type;
        this.liveData = liveData;
    }

    @Override
    public final void onReceiveInfo(Object result) {
        Object obj;
        // Example: type 12 expects a List and type 22 a String, while types 7 to 11 all expect an
        // Integer.
        switch (type) {
            case 0:
                obj = (DevicePower)result;
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 13:
            case 15:
            case 17:
            case 18:
            case 20:
            case 26:
            case 28:
                obj = (Boolean)result;
                break;
            case 6:
                obj = (byte[])result;
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 16:
            case 21:
            case 23:
                obj = (Integer)result;
                break;
            case 12:
                obj = (List)result;
                break;
            case 19:
                obj = (VolumeLimitSetting)result;
                break;
            case 22:
                obj = (String)result;
                break;
            case 24:
                obj = (RemoteEqSetting)result;
                break;
            // The default takes every unlisted code, such as 2, 25, 27, negatives or anything
            // above 28, and expects a Byte.
            default:
                obj = (Byte)result;
                break;
        }
        liveData.setValue(obj);
    }
}
