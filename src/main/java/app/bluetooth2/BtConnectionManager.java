/*
 * Tracks the classic Bluetooth link of known devices and asks the A2DP and headset profiles to
 * connect a device. The receiver turns ACL connected, ACL disconnected and adapter-off broadcasts
 * into dispatchConnectionState calls. That method looks the device up by address in
 * DeviceManager.devices, updates its ACL state, and schedules or tears down follow-up work on each
 * registered DeviceManager. It then calls onProfilesReady on every DeviceManager listener.
 * connectProfiles acts only on whichever of a2dpProfile and headsetProfile is non-null, and the
 * constructor also prepares a BLE scan callback with tasks that stop or flush that scan.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.scheduler.AppScheduler;

import com.alrino.audio.data.DeviceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 通过反射连接 A2DP/HFP，并向监听者分发 ACL 连接状态
 */
public final class BtConnectionManager {
    /**
     * Static, so every instance shares it. dispatchConnectionState casts each entry to
     * DeviceManager, so anything else stored here fails that cast. While the set is empty, ACL
     * events change nothing.
     */
    public static final HashSet<ScanListener> connectedDevices = new HashSet<>();
    public final BluetoothAdapter bluetoothAdapter;
    public final BluetoothLeScanner leScanner;
    public final Runnable timeoutTask;
    public final Handler handler;
    public final Runnable refreshTask;
    public final BluetoothProfileListener a2dpListener;
    public final BluetoothProfileListener headsetListener;
    public final BleScanCallback scanCallback;
    public BluetoothA2dp a2dpProfile;
    public BluetoothHeadset headsetProfile;

    public BtConnectionManager() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        this.bluetoothAdapter = defaultAdapter;
        // Null when the device has no Bluetooth adapter; the two scan tasks below capture this
        // field as it is set here.
        BluetoothLeScanner bluetoothLeScanner = defaultAdapter != null ? defaultAdapter.getBluetoothLeScanner() : null;
        this.leScanner = bluetoothLeScanner;
        this.scanCallback = new BleScanCallback(1, this);
        // A Runnable so it can be posted with a delay to end the scan that reports to
        // scanCallback.
        this.timeoutTask = () -> leScanner.stopScan(scanCallback);
        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // constructor must run on a thread that has one, such as the main thread.
        this.handler = new Handler();
        // Delivers any batched scan results to scanCallback without stopping the scan.
        this.refreshTask = () -> leScanner.flushPendingScanResults(scanCallback);
        this.a2dpListener = new BluetoothProfileListener(this, 0);
        this.headsetListener = new BluetoothProfileListener(this, 1);
    }

    /**
     * The receiver passes 2 for ACL connected and 0 for disconnected; any other value only
     * notifies listeners. The whole body repeats for each entry in connectedDevices, so with two
     * registered managers the delayed task is posted twice and the BLE disconnect runs twice.
     */
    public static void dispatchConnectionState(int state, BluetoothDevice bluetoothDevice) {
        Iterator connIterator = connectedDevices.iterator();

        while (connIterator.hasNext()) {
            ScanListener listener = (ScanListener) connIterator.next();
            DeviceManager deviceManager = (DeviceManager) listener;
            deviceManager.getClass();
            // Addresses not in DeviceManager.devices are skipped entirely, including the listener
            // notification below.
            DeviceInfo deviceInfo = (DeviceInfo) DeviceManager.devices.get(bluetoothDevice.getAddress());
            if (deviceInfo != null) {
                if (state == 2) {
                    AppScheduler appScheduler = AppScheduler.instance;
                    // The task runs 1000 ms later on the scheduler's handler, while the ACL flag
                    // is set immediately, so listeners notified below already see the device as
                    // ACL-connected.
                    AclConnectedTask delayedTask = new AclConnectedTask(deviceManager, bluetoothDevice, deviceInfo);
                    ((Handler) appScheduler.handler).postDelayed(delayedTask, 1000L);
                    deviceInfo.setAclConnected(true);
                    deviceManager.requestLastLocation(bluetoothDevice.getAddress());
                } else if (state == 0) {
                    // Disconnect clears both layers in order: the BLE link for the device's stored
                    // BLE MAC, then the connection kept under its classic address, then both
                    // flags.
                    BluetoothDevice device = com.bumptech.glide.d_2.T(deviceInfo.getBleMac());
                    deviceManager.disconnectBle(device);
                    deviceManager.resetConnection(bluetoothDevice.getAddress());
                    deviceInfo.setAclConnected(false);
                    deviceInfo.setConnected(false);
                    deviceManager.requestLastLocation(bluetoothDevice.getAddress());
                }

                // Listeners get onProfilesReady for connects and disconnects alike, so they must
                // read DeviceInfo to tell which happened.
                Iterator listenerIterator = DeviceManager.listeners.iterator();

                while (listenerIterator.hasNext()) {
                    DeviceStateListener deviceStateListener = (DeviceStateListener) listenerIterator.next();
                    deviceStateListener.onProfilesReady();
                }
            }
        }
    }

    /**
     * ACL changes of known devices go to {@link #dispatchConnectionState}; when Bluetooth is
     * turned off every known device counts as disconnected.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                dispatchConnectionState(2, (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                dispatchConnectionState(0, (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                // The keys are copied to an array first, so the loop walks a snapshot and is not
                // disturbed if dispatch changes the map.
                for (Object mac : DeviceManager.devices.keySet().toArray()) {
                    dispatchConnectionState(0, com.bumptech.glide.d_2.T((String) mac));
                }
            }
        }
    };

    /**
     * A null device does nothing. Each profile is tried independently, and the Boolean from
     * connect is unboxed but never used, so callers can't tell whether either attempt started.
     */
    public final void connectProfiles(BluetoothDevice device) {
        if (device != null) {
            // a2dpProfile may still be null if the profile service has not bound yet; the attempt
            // for a profile that is not bound is skipped.
            BluetoothA2dp a2dp = this.a2dpProfile;

            if (a2dp != null) {
                try {
                    // Only the three reflection exceptions are caught and printed; after one of
                    // them the headset attempt below still runs.
                    Method connectMethod = BluetoothA2dp.class.getDeclaredMethod("connect", BluetoothDevice.class);
                    // Lets invoke proceed even where the declared connect method is not public.
                    connectMethod.setAccessible(true);
                    ((Boolean) connectMethod.invoke(a2dp, device)).booleanValue();
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
                    exception.printStackTrace();
                }
            }

            BluetoothHeadset headset = this.headsetProfile;

            if (headset != null) {
                try {
                    Method connectMethod = BluetoothHeadset.class.getDeclaredMethod("connect", BluetoothDevice.class);
                    connectMethod.setAccessible(true);
                    ((Boolean) connectMethod.invoke(headset, device)).booleanValue();
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
                    exception.printStackTrace();
                }
            }

        }
    }

}
