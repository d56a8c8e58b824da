/*
 * Wraps one Bluetooth event (device, status code, event type) so it can be replayed onto pair,
 * BR/EDR, BLE or SPP listeners. Each listener-helper family calls the matching onCallback
 * overload, which forwards to that helper's static dispatcher. Only the BR/EDR and BLE overloads
 * look at eventType to choose a method.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;

/**
 * 事件回调
 */
public final class BtEventCallback implements OnBtDevicePairListenerHelper.CallbackImpl, OnBrEdrListenerHelper.CallbackImpl, OnBtBleListenerHelper.CallbackImpl, OnBtSppListenerHelper.CallbackImpl {
    public final int eventType;                //事件类型
    public final BluetoothDevice device;       //设备对象
    public final int status;                   //状态码

    /**
     * Parameter order (device, status, event) differs from field order, so callers must pass the
     * event code last, e.g. new BtEventCallback(device, status, 3).
     */
    public BtEventCallback(BluetoothDevice device, int status, int event) {
        this.eventType = event;
        this.device = device;
        this.status = status;
    }

    @Override
    public final void onCallback(OnBtDevicePairListener cb) {
        // Bond status is dispatched whatever eventType holds.
        OnBtDevicePairListenerHelper.dispatchBondStatus(device, status, cb);
    }

    @Override
    public final void onCallback(OnBrEdrListener listener) {
        // Code 0 means EDR connection and 1 means voice open; every other code lands on
        // dispatchEdrStatus.
        switch (eventType) {
            case 0:
                OnBrEdrListenerHelper.dispatchEdrConnection(device, status, listener);
                break;
            case 1:
                OnBrEdrListenerHelper.dispatchEdrVoiceOpen(device, status, listener);
                break;
            default:
                OnBrEdrListenerHelper.dispatchEdrStatus(device, status, listener);
                break;
        }
    }

    @Override
    public final void onCallback(OnBtBleListener listener) {
        // Only code 3 reaches onBleConnection; OnBtBleListenerHelper sends bond events as 4, which
        // falls through to the bond branch.
        switch (eventType) {
            case 3:
                OnBtBleListenerHelper.dispatchBleConnection(device, status, listener);
                break;
            default:
                OnBtBleListenerHelper.dispatchBleBond(device, status, listener);
                break;
        }
    }

    @Override
    public final void onCallback(OnBtSppListener listener) {
        // eventType is ignored; OnBtSppListenerHelper creates these with code 6.
        OnBtSppListenerHelper.dispatchSppConnection(device, status, listener);
    }

}
