/*
 * Device-info callback that routes a reply to its target according to type. Type 0 passes a Map to
 * DefaultDeviceCommManager.handleMapResult, type 1 treats the reply as an MTU, and any other type
 * applies a Map to KeySettingModelImpl.
 */
package com.galvozo.devicemanager;

import app.util.Logger;

import java.util.Map;

import app.device.KeySettingModelImpl;

public final class DeviceInfoHandler implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final Object target;

    public DeviceInfoHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceiveInfo(Object result) {
        switch (type) {
            case 0: ((DefaultDeviceCommManager) target).handleMapResult((Map) result); break;
            case 1: {
                DeviceCommManager manager = (DeviceCommManager) target;
                Integer mtu = (Integer) result;
                // A null MTU is ignored; otherwise the callback held under key -1 is unregistered
                // before the MTU becomes the manager's maximum packet size.
                if (mtu != null) {
                    Logger.log("DeviceManager", "MTU = " + mtu);
                    manager.unregisterDeviceInfoCallback((byte) -1);
                    manager.setMaxPacketSize(mtu);
                }
                break;
            }
            default: ((KeySettingModelImpl) target).applyKeySettings((Map) result); break;
        }
    }
}
