/*
 * Same fan-out pattern as the BLE helper, for SPP listeners. Events are wrapped as
 * BtEventCallback, SwitchDeviceCallback or a lambda, then run on the main thread, inline if
 * already there and posted to the main-looper Handler otherwise. Listeners are held in a list with
 * duplicate and null filtering.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OnBtSppListenerHelper implements OnBtSppListener {

    private final List<OnBtSppListener> mOnBtSppListeners;//事件回调列表
    private final Handler mUIHandler;//ui调度

    public OnBtSppListenerHelper() {
        mOnBtSppListeners = new ArrayList<>();
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    public void addListener(OnBtSppListener mOnBtSppListener) {
        if (null == mOnBtSppListener) return;
        if (!mOnBtSppListeners.contains(mOnBtSppListener))
            mOnBtSppListeners.add(mOnBtSppListener);
    }

    public void removeListener(OnBtSppListener listener) {
        if (null == listener || mOnBtSppListeners.isEmpty()) return;
        // The isEmpty guard only skips the call; removing an absent listener leaves the list
        // unchanged.
        mOnBtSppListeners.remove(listener);
    }

    /**
     * Clearing the handler also discards events posted but not yet run.
     */
    public void release() {
        mOnBtSppListeners.clear();
        mUIHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSppConnection(BluetoothDevice device, int status) {
        // BtEventCallback's SPP overload ignores the code, so 6 only tags the event; it is not
        // matched anywhere.
        callbackEvent(new BtEventCallback(device, status, 6));
    }

    @Override
    public void onSppDataNotify(BluetoothDevice device, UUID serviceUuid, byte[] value) {
        callbackEvent(listener -> listener.onSppDataNotify(device, serviceUuid, value));
    }

    @Override
    public void onSwitchSppDevice(BluetoothDevice device) {
        callbackEvent(new SwitchDeviceCallback(device));
    }

    private void callbackEvent(CallbackImpl cb) {
        if (cb == null) return;
        OnBtSppListenerHelper.CallbackRunnable runnable = new OnBtSppListenerHelper.CallbackRunnable(cb);
        // Only the main thread runs callbacks synchronously; any other caller gets a posted
        // runnable, so delivery then happens after this method returns.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            mUIHandler.post(runnable);
        }
    }


    /**
     * Target used by BtEventCallback when replaying an SPP connection event onto each listener.
     */
    public static void dispatchSppConnection(BluetoothDevice device, int status, OnBtSppListener listener) {
        listener.onSppConnection(device, status);
    }
    public static void dispatchSwitchSppDevice(BluetoothDevice device, OnBtSppListener listener) {
        listener.onSwitchSppDevice(device);
    }

    public interface CallbackImpl {
        void onCallback(OnBtSppListener listener);
    }

    public class CallbackRunnable implements Runnable {
        private final CallbackImpl impl;

        public CallbackRunnable(CallbackImpl impl) {
            this.impl = impl;
        }

        @Override
        public void run() {
            // A runnable posted before release finds the list empty and does nothing, even if the
            // handler still ran it.
            if (impl == null || mOnBtSppListeners.isEmpty()) return;
            for (OnBtSppListener listener : new ArrayList<>(mOnBtSppListeners)) {
                impl.onCallback(listener);
            }
        }
    }
}
