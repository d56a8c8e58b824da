package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

/**
 * @ClassName: IRcspControl
 * @Description: device search control op
 */
public interface IRcspControl {
    /**
     * @param device    Bluetooth device
     * @param type      Search type
     * @param mtu       Length
     * @param auth_flag Flag
     * @param channel   Channel
     * @param callback  Callback to receive responses of search results of a device.
     */
    void searchDev(BluetoothDevice device, int type, int mtu, int auth_flag, int channel, OnRcspActionCallback<Boolean> callback);

    /**
     * To stop searching for a device.
     *
     * @param device   Bluetooth device
     * @param callback Callback to receive responses of this whole action.
     */
    void stopSearchDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);
}
