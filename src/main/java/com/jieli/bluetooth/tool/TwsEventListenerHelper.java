/*
 * Takes device events as an OnTwsEventListener and re-delivers each one to every registered
 * listener on the main thread. Each override wraps its call in a TwsEventNotifyImpl,
 * notifyTwsEvent posts that to the main-looper handler inside a TwsEventNotifyRunnable, and the
 * runnable walks a snapshot of the listener list. release() empties the list and drops pending
 * posts.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTwsEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备对耳事件回调帮助
 */
public class TwsEventListenerHelper extends OnTwsEventListener {

    /**
     * Bound to the main looper, so listener calls run on the main thread whichever thread reported
     * the event.
     */
    private final Handler mUiHandler;
    private final List<OnTwsEventListener> mListenerList;

    public TwsEventListenerHelper() {
        mListenerList = new ArrayList<>();
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    public void addOnTwsEventListener(OnTwsEventListener listener) {
        if (listener == null) return;
        // The contains check keeps duplicates out, so a listener added twice is still notified
        // once per event.
        if (!mListenerList.contains(listener))
            mListenerList.add(listener);
    }

    public void removeOnTwsEventListener(OnTwsEventListener listener) {
        if (listener == null) return;
        if (!mListenerList.isEmpty())
            mListenerList.remove(listener);
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg broadcast) {
        // The arguments are captured by the anonymous class and read only when the posted runnable
        // runs.
        notifyTwsEvent(new TwsEventNotifyImpl() {
            @Override
            public void onNotify(OnTwsEventListener listener) {
                listener.onDeviceBroadcast(device, broadcast);
            }
        });
    }

    @Override
    public void onDeviceRequestOp(BluetoothDevice device, int op) {
        notifyTwsEvent(new TwsEventNotifyImpl() {
            @Override
            public void onNotify(OnTwsEventListener listener) {
                listener.onDeviceRequestOp(device, op);
            }
        });
    }

    @Override
    public void onDeviceSettingsInfo(BluetoothDevice device, int mask, ADVInfoResponse dataInfo) {
        notifyTwsEvent(new TwsEventNotifyImpl() {
            @Override
            public void onNotify(OnTwsEventListener listener) {
                listener.onDeviceSettingsInfo(device, mask, dataInfo);
            }
        });
    }

    @Override
    public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
        notifyTwsEvent(new TwsEventNotifyImpl() {
            @Override
            public void onNotify(OnTwsEventListener listener) {
                listener.onTwsStatusChange(device, isTwsConnected);
            }
        });
    }

    private void notifyTwsEvent(TwsEventNotifyImpl notify) {
        mUiHandler.post(new TwsEventNotifyRunnable(notify));
    }

    public abstract static class TwsEventNotifyImpl {

        /**
         * A private constructor means only code inside this helper, such as the anonymous classes
         * above, can subclass it.
         */
        private TwsEventNotifyImpl() {
        }

        public abstract void onNotify(OnTwsEventListener listener);
    }

    public void release() {
        mListenerList.clear();
        // A null token removes every pending callback, so events posted before release are never
        // delivered.
        mUiHandler.removeCallbacksAndMessages(null);
    }

    public class TwsEventNotifyRunnable implements Runnable {

        private final TwsEventNotifyImpl mEventNotify;

        public TwsEventNotifyRunnable(TwsEventNotifyImpl mEventNotify) {
            this.mEventNotify = mEventNotify;
        }

        @Override
        public void run() {
            // The list is read at run time, not at post time, so a listener added between the two
            // still receives the event.
            if (mListenerList.isEmpty() || mEventNotify == null) return;
            // Iterating a copy lets a listener add or remove listeners from onNotify without a
            // ConcurrentModificationException.
            List<OnTwsEventListener> tmp = new ArrayList<>(mListenerList);
            for (OnTwsEventListener listener : tmp) {
                mEventNotify.onNotify(listener);
            }
        }
    }
}
