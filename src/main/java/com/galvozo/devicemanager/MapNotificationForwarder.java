/*
 * Notification callback that hands a Map payload on by type: 0 to
 * DefaultDeviceCommManager.handleMapResult, and any other type to
 * KeySettingModelImpl.applyKeySettings.
 */
package com.galvozo.devicemanager;

import java.util.Map;

import app.device.KeySettingModelImpl;

public final class MapNotificationForwarder implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final Object target;

    public MapNotificationForwarder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveNotification(Object result) {
        switch (type) {
            case 0: ((DefaultDeviceCommManager) target).handleMapResult((Map) result); break;
            default: ((KeySettingModelImpl) target).applyKeySettings((Map) result); break;
        }
    }
}
