package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.DefaultDeviceCommManager;

/**
 * 封装设备及其通信管理器。
 * <p>
 * 包含属性： device(BluetoothDevice), commManager(DefaultDeviceCommManager).
 */
public final class DeviceConnectionInfo {

    /**
     * Kept alongside the device so callers can reach the owning manager.
     */
    public final DeviceManager owner;

    public final BluetoothDevice device;

    public final DefaultDeviceCommManager commManager;

    public DeviceConnectionInfo(DeviceManager owner, BluetoothDevice device, DefaultDeviceCommManager commManager) {
        this.owner = owner;
        this.device = device;
        this.commManager = commManager;
    }

}
