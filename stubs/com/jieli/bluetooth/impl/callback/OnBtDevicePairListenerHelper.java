// Stands in for the RCSP SDK's pairing event dispatch (called members only).
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;

public class OnBtDevicePairListenerHelper {
    public static void dispatchBondStatus(BluetoothDevice device, int status, OnBtDevicePairListener listener) {
        listener.onBondStatus(device, status);
    }

    public static void dispatchPairError(BluetoothDevice device, BaseError error, OnBtDevicePairListener listener) {
        listener.onPairError(device, error);
    }

    public interface CallbackImpl {
        void onCallback(OnBtDevicePairListener listener);
    }
}
