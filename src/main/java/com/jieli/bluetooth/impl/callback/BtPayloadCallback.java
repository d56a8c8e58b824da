/*
 * Carries a device plus an untyped payload to BR/EDR or pair listeners. Each overload casts the
 * payload to the one type its dispatcher expects.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;

/**
 * 数据(有效负载)回调
 */
public final class BtPayloadCallback implements OnBrEdrListenerHelper.CallbackImpl, OnBtDevicePairListenerHelper.CallbackImpl {
    public final BluetoothDevice device;       //设备对象
    public final Object payload;               //有类型的数据

    public BtPayloadCallback(BluetoothDevice device, Object payload) {
        this.device = device;
        this.payload = payload;
    }

    @Override
    public final void onCallback(OnBrEdrListener listener) {
        // The payload must be a ParcelUuid[] for this path; any other type throws
        // ClassCastException when the cast runs.
        OnBrEdrListenerHelper.dispatchDeviceUuids(device, (ParcelUuid[]) payload, listener);
    }

    @Override
    public final void onCallback(OnBtDevicePairListener cb) {
        // Here the same field must hold a BaseError, so one instance suits only one of the two
        // listener kinds.
        OnBtDevicePairListenerHelper.dispatchPairError(device, (BaseError) payload, cb);
    }
}
