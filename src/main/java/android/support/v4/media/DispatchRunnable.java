/*
 * Bundles a kind code with three untyped arguments, and run() performs the action chosen by that
 * kind after casting the arguments. The actions retry a Bluetooth firmware connection, add a view
 * to a layout, replay lifecycle events to a callback added late, set a window's soft input mode,
 * and start work through a Processor. Kinds 3 and 2 work as a pair: kind 3 runs a Callable and
 * posts a kind 2 instance to a Handler, which then hands the result to a Consumer on that
 * Handler's thread.
 */
package android.support.v4.media;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Consumer;

import app.util.Logger;

import app.core2.DebugLog;

import app.bluetooth.FirmwareUpgrader;

import androidx.core.content.res.ResourcesCompat;


import java.util.concurrent.Callable;

import androidx.work.impl.StartStopToken;
import androidx.work.impl.Processor;

import app.device.DeviceUpgradeModel;
import app.firmware.SLFirmwareUpgradeModelImpl;

import api.internal.ActivityFragment;
import api.internal.LifecycleFragment;

import androidx.work.WorkerParameters;


public final class DispatchRunnable implements Runnable {
    public final Object second;
    public final Object first;
    /**
     * Receiver of the action for most kinds (the FirmwareUpgrader, LifecycleFragment or Handler),
     * or the RuntimeExtras for kind 4.
     */
    public final Object target;
    // Selects which action run() performs on the stored arguments.
    public final int kind;

    /**
     * Builds the kind 4 instance: processor must not be null, and the token and runtime extras are
     * later passed to Processor.startWork.
     */
    public DispatchRunnable(Processor processor, StartStopToken token, WorkerParameters.RuntimeExtras provider) {
        this.kind = 4;
        Intrinsics.checkNotNullParameter(processor, "processor");
        this.first = processor;
        this.second = token;
        this.target = provider;
    }

    /**
     * Stores the arguments as (target, first, second); nothing is checked until run() casts them
     * for the given kind.
     */
    public DispatchRunnable(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.target = object;
        this.first = object2;
        this.second = object3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // Any kind not listed below retries a firmware connection, with status counting
                // attempts. A status of -1 stops retrying, 0 and 1 are incremented and reconnect
                // to the same device, and 2 or more resets to 0 and reports connect error 5 to the
                // UI callback. Starting from 0, successive runs go 0 to 1 and connect, 1 to 2 and
                // connect, then 2 back to 0 with the error, so one sequence makes at most two
                // reconnects.
                FirmwareUpgrader upgrader = (FirmwareUpgrader) this.target;
                int n = upgrader.status;
                if (n == -1) {
                    return;
                }
                if (n >= 2) {
                    upgrader.status = 0;
                    if (upgrader.uiCallback != null) {
                        Logger.log("SLFirmwareUpgradeModelImpl", "OTA_LOG >> connectState:0");

                        SLFirmwareUpgradeModelImpl deviceUpgradeModel = upgrader.uiCallback;
                        String message = (String) second;
                        deviceUpgradeModel.getClass();
                        deviceUpgradeModel.onConnectError(5);
                    }
                    return;
                } else {
                    ++n;
                    upgrader.status = n;
                    BluetoothDevice device = (BluetoothDevice) this.first;
                    device.getName();
                    upgrader.connect(device.getAddress(), upgrader.uiCallback);
                }
                return;
            case 10:
                // Kind 10 attaches the view in first to the layout in second, and the view must
                // not already have a parent.
                View itemView = (View) this.first;
                FrameLayout frameLayout = (FrameLayout) this.second;
                frameLayout.addView(itemView);
                return;
            case 9:
                View view = (View) this.second;

                if (view != null) {
                    Object viewAction = this.target;
                    viewAction.getClass();
                }
                return;
            case 7:
                // Kind 7 brings a callback added after the fragment has advanced up to the
                // fragment's current state, calling each step in order. A fragment at state 3
                // gives onCreate, onStart, onResume. The bundle passed to onCreate is the
                // sub-bundle saved under the key in second, or null when nothing was saved.
                LifecycleFragment lifecycleFragment = (LifecycleFragment) this.target;
                if (lifecycleFragment.state > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) this.first;
                    Bundle savedBundle = lifecycleFragment.savedBundle;
                    Bundle bundle = null;
                    if (savedBundle != null) {
                        bundle = savedBundle.getBundle((String) this.second);
                    }
                    lifecycleCallback.onCreate(bundle);
                }
                if (lifecycleFragment.state >= 2) {
                    ((LifecycleCallback) this.first).onStart();
                }
                if (lifecycleFragment.state >= 3) {
                    ((LifecycleCallback) this.first).onResume();
                }
                if (lifecycleFragment.state >= 4) {
                    ((LifecycleCallback) this.first).onStop();
                }
                if (lifecycleFragment.state >= 5) {
                    ((LifecycleCallback) this.first).getClass();
                }
                return;
            case 6:
                ActivityFragment fragment = (ActivityFragment) this.target;
                fragment.getClass();
                fragment.getClass();
                fragment.getClass();
                fragment.getClass();
                fragment.getClass();
                return;
            case 5:
                try {
                    // Kind 5: second must be an Integer soft input mode. A missing window is
                    // skipped, and any exception while applying the mode is ignored.
                    Window window = ((Activity) this.first).getWindow();
                    if (window != null) {
                        window.setSoftInputMode((Integer) this.second);
                    }
                } catch (Exception e) {}

                return;
            case 4:
                ((Processor) first).startWork((StartStopToken) second,
                                                     (WorkerParameters.RuntimeExtras) target);
                return;
            case 3:
                Object result = null;
                try {
                    // Kind 3 runs the Callable on the current thread. If it throws, the result
                    // stays null and the Consumer is still called with null.
                    Callable callable = (Callable) this.first;
                    result = callable.call();
                }
                catch (Exception e) {
                }
                Consumer completer = (Consumer) this.second;
                ((Handler) this.target).post(new DispatchRunnable(this, completer, result, 2));
                return;
            case 2:
                ((Consumer) this.first).accept(this.second);
                return;
            case 1:
                ResourcesCompat.FontCallback listener = (ResourcesCompat.FontCallback) this.first;
                Typeface typeface = (Typeface) this.second;
                // Kind 1 drops the typeface when the FontCallback is null.
                if (listener != null) {
                    listener.onFontRetrieved(typeface);
                    return;
                }
                return;
            case 0:
                if (!k_2.b) {
                    ((InvalidationServiceConnection) this.target).handleFailure("onServiceConnected");
                    throw null;
                }
                ComponentName componentName = (ComponentName) this.first;
                IBinder componentBinder = (IBinder) this.second;

                Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + componentName + " binder=" + componentBinder);

                DebugLog.report(((InvalidationServiceConnection) this.target).owner);
                throw null;
        }
    }

}
