/*
 * Notification callback that publishes each notification to one MutableLiveData through its own
 * type codes. Type 0 expects DevicePower, 2, 3, 7 and 8 expect Integer, 9 expects RemoteEqSetting,
 * and 10, 12, 14 and 15 expect Byte.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

/**
 * Passes a notification to the LiveData's setValue, cast to the class its type expects. A null
 * result passes any cast.
 */
public final class TypedNotificationForwarder implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final MutableLiveData liveData;

    public TypedNotificationForwarder(MutableLiveData liveData, int type) {
        this.type = type;
        this.liveData = liveData;
    }

    @Override
    public final void onReceiveNotification(Object result) {
        Object obj;
        switch (type) {
            case 0:
                obj = (DevicePower)result;
                break;
            case 2:
            case 3:
            case 7:
            case 8:
                obj = (Integer)result;
                break;
            case 9:
                obj = (RemoteEqSetting)result;
                break;
            case 10:
            case 12:
            case 14:
            case 15:
                obj = (Byte)result;
                break;
            // Unlike TypedInfoForwarder, this fallback expects Boolean, covering 1, 4, 5, 6, 11,
            // 13, negatives and every code above 15.
            default:
                obj = (Boolean)result;
                break;
        }
        // setValue must be called on the main thread, so the notification has to arrive there.
        liveData.setValue(obj);
    }
}
