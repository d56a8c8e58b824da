// Stands in for the RCSP SDK's "selected device changed" event for BLE and SPP listeners.
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;

public final class SwitchDeviceCallback implements OnBtBleListenerHelper.CallbackImpl, OnBtSppListenerHelper.CallbackImpl {
    private final BluetoothDevice device;

    public SwitchDeviceCallback(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public void onCallback(OnBtBleListener listener) {
        OnBtBleListenerHelper.dispatchSwitchBleDevice(device, listener);
    }

    @Override
    public void onCallback(OnBtSppListener listener) {
        OnBtSppListenerHelper.dispatchSwitchSppDevice(device, listener);
    }
}
