/*
 * Fans BLE events out to a list of registered OnBtBleListener objects, always invoking them on the
 * main thread. Each overridden event method wraps its arguments in a CallbackImpl, either a
 * BtEventCallback tagged with an event code, a SwitchDeviceCallback, or a lambda. callbackEvent
 * then runs it inline when already on the main thread or posts it to the main-looper Handler.
 * CallbackRunnable walks a copy of the listener list, so the list state read is the one at run
 * time, not at post time.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OnBtBleListenerHelper extends OnBtBleListener {
    private final List<OnBtBleListener> mOnBtBleListeners;//事件回调列表
    private final Handler mUIHandler;//ui调度

    public OnBtBleListenerHelper() {
        mOnBtBleListeners = new ArrayList<>();
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    public void addListener(OnBtBleListener mOnBtBleListener) {
        // Null and already-registered listeners are ignored, so each listener is notified at most
        // once per event.
        if (null == mOnBtBleListener) return;
        if (!mOnBtBleListeners.contains(mOnBtBleListener))
            mOnBtBleListeners.add(mOnBtBleListener);
    }

    public void removeListener(OnBtBleListener listener) {
        if (null == listener || mOnBtBleListeners.isEmpty()) return;
        mOnBtBleListeners.remove(listener);
    }

    /**
     * Besides clearing listeners, drops every runnable still queued on the handler, so events
     * posted before release are never delivered.
     */
    public void release() {
        mOnBtBleListeners.clear();
        mUIHandler.removeCallbacksAndMessages(null);
    }

    private void callbackEvent(CallbackImpl cb) {
        if (cb == null) return;
        OnBtBleListenerHelper.CallbackRunnable runnable = new OnBtBleListenerHelper.CallbackRunnable(cb);
        // Comparing thread ids tells whether we are on the main thread; running inline there keeps
        // event order and avoids a needless post.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            mUIHandler.post(runnable);
        }
    }

    /**
     * These static dispatchers are the targets that BtEventCallback and SwitchDeviceCallback call
     * for each listener.
     */
    public static void dispatchBleBond(BluetoothDevice device, int status, OnBtBleListener listener) {
        listener.onBleBond(device, status);
    }

    public static void dispatchBleConnection(BluetoothDevice device, int status, OnBtBleListener listener) {
        listener.onBleConnection(device, status);
    }

    public static void dispatchSwitchBleDevice(BluetoothDevice device, OnBtBleListener listener) {
        listener.onSwitchBleDevice(device);
    }

    @Override
    public void onBleBond(BluetoothDevice device, int status) {
        // Code 4 is not matched by BtEventCallback's BLE switch, so it takes the default branch to
        // dispatchBleBond.
        callbackEvent(new BtEventCallback(device, status, 4));
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
        // Code 3 selects the connection branch in BtEventCallback.
        callbackEvent(new BtEventCallback(device, status, 3));
    }

    @Override
    public void onBleDataNotify(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        // Events without a shared callback class are wrapped as lambdas that capture the arguments
        // and call the same method on each listener.
        callbackEvent(listener -> listener.onBleDataNotify(device, serviceUuid, characteristicUuid, value));
    }

    @Override
    public void onBleMtuChanged(BluetoothDevice device, int status, int mtu) {
        callbackEvent(listener -> listener.onBleMtuChanged(device, status, mtu));
    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean isEnabled) {
        callbackEvent(listener -> listener.onBleNotificationStatus(device, serviceUuid, characteristicUuid, isEnabled));
    }

    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value, int status) {
        callbackEvent(listener -> listener.onBleWriteStatus(device, serviceUuid, characteristicUuid, value, status));
    }

    @Override
    public void onConnectionUpdatedCallback(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        callbackEvent(listener -> listener.onConnectionUpdatedCallback(gatt, interval, latency, timeout, status));
    }

    @Override
    public void onSwitchBleDevice(BluetoothDevice device) {
        callbackEvent(new SwitchDeviceCallback(device));
    }

    public interface CallbackImpl {
        void onCallback(OnBtBleListener listener);
    }

    /**
     * Non-static inner class so run() can read the outer listener list at the moment it executes.
     */
    public class CallbackRunnable implements Runnable {
        private final CallbackImpl impl;

        public CallbackRunnable(CallbackImpl impl) {
            this.impl = impl;
        }

        @Override
        public void run() {
            if (impl == null || mOnBtBleListeners.isEmpty()) return;
            // Iterating a copy lets a listener add or remove listeners from inside its callback
            // without a ConcurrentModificationException on the live list.
            for (OnBtBleListener listener : new ArrayList<>(mOnBtBleListeners)) {
                impl.onCallback(listener);
            }
        }
    }
}
