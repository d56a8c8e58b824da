/*
 * Stores a location result on the known device with this address and posts the updated device
 * through the shared manager. A null location, or an address DeviceManager no longer knows, leaves
 * everything unchanged.
 */
package app.bluetooth2;

import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.SimpleLocation;

/**
 * 获取设备定位结果回调
 */
public final class DeviceLocationCallback extends LocationListener {

    public final DeviceManager owner;

    public final String address;

    public DeviceLocationCallback(DeviceManager owner, String address) {
        super();
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onLocationReceived(SimpleLocation location) {
        owner.getClass();
        DeviceInfo deviceInfo = DeviceManager.getDeviceInfo(this.address);
        if (deviceInfo != null && location != null) {
            deviceInfo.setLocation(location.getAddressStr());
            deviceInfo.setLongitude(String.valueOf(location.getLongitude()));
            deviceInfo.setLatitude(String.valueOf(location.getLatitude()));
            // The record time is when this callback ran, not when the location was taken.
            deviceInfo.setLastRecordTime(System.currentTimeMillis());
            DeviceManager manager = DeviceManagerHolder.manager;
            manager.postDeviceUpdate(deviceInfo);
        }
    }

}
