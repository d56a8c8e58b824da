// Stands in for the RCSP SDK's fan-out of discovery events (on the main thread).
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;

import java.util.ArrayList;
import java.util.List;

public class OnBtDiscoveryListenerHelper implements OnBtDiscoveryListener {
    private final List<OnBtDiscoveryListener> mListeners = new ArrayList<>();
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    public void addListener(OnBtDiscoveryListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeListener(OnBtDiscoveryListener listener) {
        mListeners.remove(listener);
    }

    public void release() {
        mListeners.clear();
        mUIHandler.removeCallbacksAndMessages(null);
    }

    private void callbackEvent(Callback cb) {
        Runnable runnable = () -> {
            for (OnBtDiscoveryListener listener : new ArrayList<>(mListeners)) cb.onCallback(listener);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mUIHandler.post(runnable);
        }
    }

    @Override
    public void onDiscoveryStatusChange(boolean bBle, boolean bStart) {
        callbackEvent(listener -> listener.onDiscoveryStatusChange(bBle, bStart));
    }

    @Override
    public void onDiscoveryDevice(BluetoothDevice device, BleScanMessage bleScanMessage) {
        callbackEvent(listener -> listener.onDiscoveryDevice(device, bleScanMessage));
    }

    @Override
    public void onShowProductDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
        callbackEvent(listener -> listener.onShowProductDialog(device, bleScanMessage));
    }

    @Override
    public void onDiscoveryError(BaseError error) {
        callbackEvent(listener -> listener.onDiscoveryError(error));
    }

    private interface Callback {
        void onCallback(OnBtDiscoveryListener listener);
    }
}
