/*
 * Runs once per ACL connection and picks an SPP, BLE or RCSP link from the product's connection
 * type; any other type starts nothing here.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import com.alrino.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.model.DeviceConnectionState;

/**
 * 设备 ACL 连接后按产品的连接方式建立数据连接。
 */
public final class AclConnectedTask implements Runnable {
    public final DeviceManager manager;
    public final BluetoothDevice device;
    public final DeviceInfo deviceInfo;

    public AclConnectedTask(DeviceManager manager, BluetoothDevice device, DeviceInfo deviceInfo) {
        this.manager = manager;
        this.device = device;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        DeviceConnectionState state = DeviceConnectionState.fromProductId(deviceInfo.getProductId());
        // An unknown product id yields no state, so no data link is opened.
        if (state == null) return;
        if (state.getConnectionType() == 2) {
            manager.connectSpp(device);
        } else if (state.getConnectionType() == 3) {
            // Type 3 ignores the ACL device and connects by the BLE MAC stored in deviceInfo.
            manager.connectBle(com.bumptech.glide.d_2.T(deviceInfo.getBleMac()));
        } else if (state.getConnectionType() == 1) {
            RCSPController controller = RCSPController.getInstance();
            // RCSP connects only when no device is in use, so a later ACL connection never
            // replaces the current RCSP device.
            if (controller.getUsingDevice() == null) {
                controller.connectDevice(device);
            }
        }
    }
}
