/*
 * Receives device events from this package; BtConnectionManager calls onProfilesReady after each
 * ACL change of a known device.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import spp.SppConnection;

/**
 * 结果回调接口
 */
public interface DeviceStateListener {

    void onProfilesReady();

    void onProfilesLost();

    /**
     * 设备连接状态改变
     */
    void onDeviceStateChanged(SppConnection info, int status);

    void onAuthStarted();

    void onAuthFinished();

    void onScanFinished();

    void onBleConnection(BluetoothDevice device, int status);

}
