// Stands in for the RCSP SDK's classic profile event dispatch (called members only).
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;

public class OnBrEdrListenerHelper {
    public static void dispatchEdrConnection(BluetoothDevice device, int status, OnBrEdrListener listener) {
        listener.onEdrConnection(device, status);
    }

    public static void dispatchEdrVoiceOpen(BluetoothDevice device, int status, OnBrEdrListener listener) {
        listener.onEdrVoiceOpen(device, status);
    }

    public static void dispatchEdrStatus(BluetoothDevice device, int status, OnBrEdrListener listener) {
        listener.onEdrStatus(device, status);
    }

    public static void dispatchDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids, OnBrEdrListener listener) {
        listener.onDeviceUuids(device, uuids);
    }

    public interface CallbackImpl {
        void onCallback(OnBrEdrListener listener);
    }
}
