// Stands in for the device-manager module's comm-manager contract: requests out through a delegate, frames in, callbacks per command.
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.Request;

public interface DeviceCommManager {

    void setCommDelegate(DeviceCommDelegate delegate);

    void setMaxPacketSize(int maxPacketSize);

    void handleData(byte[] data);

    void sendRequest(Request request);

    void sendRequest(Request request, RequestCallback callback);

    void registerResponseCallable(byte cmd, Class handlerClass);

    void unregisterResponseCallable(byte cmd);

    void registerDeviceInfoCallback(byte type, Class handlerClass, DeviceInfoCallback callback);

    void unregisterDeviceInfoCallback(byte type);

    void registerNotificationCallback(byte cmd, Class handlerClass, NotificationCallback callback);

    void unregisterNotificationCallback(byte cmd);

    void reset();

    /** The link that carries the framed bytes to the device. */
    interface DeviceCommDelegate {
        void sendRequestData(byte[] data);
    }

    interface RequestCallback {
        void onComplete(Request request, Object response);

        void onTimeout(Request request);
    }

    interface DeviceInfoCallback {
        void onReceiveInfo(Object info);
    }

    interface NotificationCallback {
        void onReceiveNotification(Object notification);
    }
}
