/*
 * Binds one BLE device to its comm manager: received bytes go to the manager for parsing, and link
 * changes are reported to DeviceManager as status 2 on connect and 0 on disconnect. Write and auth
 * callbacks are ignored.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;

/**
 * 封装设备及其通信管理器。
 * <p>
 * 包含属性： device(BluetoothDevice), commManager(DefaultDeviceCommManager).
 */
public final class DeviceConnectionInfo implements ABDevice.ConnectionStateCallback, ABDevice.DataDelegate {

    public final DeviceManager owner;

    public final BluetoothDevice device;

    public final DefaultDeviceCommManager commManager;

    public DeviceConnectionInfo(DeviceManager owner, BluetoothDevice device, DefaultDeviceCommManager commManager) {
        this.owner = owner;
        this.device = device;
        this.commManager = commManager;
    }

    @Override
    public void onReceiveData(byte[] data) {
        commManager.handleData(data);
    }

    @Override
    public void onWriteData(byte[] data) {
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        // Reports the device held since construction rather than the argument, so the report
        // always names the device this object was made for.
        DeviceManager.notifyBleConnection(2, this.device);
    }

    @Override
    public void onDisconnected() {
        DeviceManager.notifyBleConnection(0, device);
    }

    @Override
    public void onReceiveAuthResult(ABDevice device, boolean result) {
    }

}
