// Stands in for the listener registry behind the RCSP SDK's event fan-out classes: each listener kept once, events run for each on the main thread.
package com.jieli.bluetooth.tool;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.Consumer;

public class MainThreadListeners<L> {
    private final ArrayList<L> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected boolean add(L listener) {
        if (listener == null) return false;
        synchronized (mListeners) {
            if (mListeners.contains(listener)) return false;
            return mListeners.add(listener);
        }
    }

    protected boolean remove(L listener) {
        synchronized (mListeners) {
            return mListeners.remove(listener);
        }
    }

    public void release() {
        synchronized (mListeners) {
            mListeners.clear();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Runs the event for every listener, on the main thread. */
    protected void forEach(Consumer<L> event) {
        Runnable task = () -> {
            ArrayList<L> list;
            synchronized (mListeners) {
                list = new ArrayList<>(mListeners);
            }
            for (L listener : list) {
                event.accept(listener);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mHandler.post(task);
        }
    }
}
