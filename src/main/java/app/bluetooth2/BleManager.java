package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;
import android.os.Looper;

import com.alrino.audio.data.BleAdvMsg;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import util.StringUtils;

/**
 * 添加设备时的 BLE 扫描，以及其余连接方式（非 1/2/3）设备的 GATT 连接。
 * <p>
 * Scan results and scan state go to {@link #listeners}; GATT connection changes are kept in
 * {@link #connectionStates} (0 disconnected, 1 connecting, 2 connected) and reported through
 * {@link DeviceManager#notifyBleConnection}.
 */
public final class BleManager {

    /** A scan stops by itself after this many milliseconds. */
    public static final long SCAN_TIMEOUT = 8000L;
    /** A connect that has not completed after this many milliseconds is dropped. */
    public static final long CONNECT_TIMEOUT = 15000L;

    public final HashSet listeners = new HashSet();
    public final HashMap connectionStates = new HashMap();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BleTimeoutTask scanTimeout = new BleTimeoutTask(this, 0);
    public final BleTimeoutTask requestTimeout = new BleTimeoutTask(this, 1);
    public final BleScanCallback scanCallback = new BleScanCallback(0, this);
    public final BluetoothGattCallback gattCallback = new GattCallback();
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner leScanner;
    public boolean scanning;
    public int scanState;
    public BluetoothGatt gatt;
    public boolean connected;

    public interface ScanResultListener {
        void onScanState(int state);

        void onScanResult(BluetoothDevice device, BleAdvMsg advMsg);
    }

    public static void onScanResult(BleManager manager, BluetoothDevice device, BleAdvMsg advMsg) {
        for (Iterator it = manager.listeners.iterator(); it.hasNext(); ) {
            ((ScanResultListener) it.next()).onScanResult(device, advMsg);
        }
    }

    /**
     * State 1 (scanning) also arms the scan timeout.
     */
    public void setScanState(int state) {
        scanState = state;
        if (state == 1) {
            // Removing first keeps a single timeout pending. A repeated state 1 restarts the full
            // 8000 ms window.
            handler.removeCallbacks(scanTimeout);
            handler.postDelayed(scanTimeout, SCAN_TIMEOUT);
        }
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            ((ScanResultListener) it.next()).onScanState(state);
        }
    }

    /**
     * A scan that is already running keeps going for another full timeout.
     */
    public void continueScan() {
        setScanState(1);
    }

    public void stopScan() {
        // Removed even when not scanning, so a late timeout cannot stop a scan started afterwards.
        handler.removeCallbacks(scanTimeout);
        if (!scanning) return;
        scanning = false;
        if (leScanner != null) {
            leScanner.stopScan(scanCallback);
        }
        // Listeners hear state 0 only when a running scan was stopped.
        setScanState(0);
    }

    /**
     * Opens an LE GATT connection to the device, closing the one to any other device first.
     */
    public void connect(BluetoothDevice device) {
        if (device == null) return;
        // The replaced connection is closed and marked 0 without a disconnect notification.
        if (gatt != null) {
            String address = gatt.getDevice().getAddress();
            gatt.close();
            gatt = null;
            connected = false;
            connectionStates.put(address, 0);
        }
        connectionStates.put(device.getAddress(), 1);
        // Each connect restarts the 15000 ms timeout.
        handler.removeCallbacks(requestTimeout);
        handler.postDelayed(requestTimeout, CONNECT_TIMEOUT);
        gatt = device.connectGatt(StringUtils.appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public void disconnect(String mac) {
        BluetoothGatt g = gatt;
        // Only the current connection's address is acted on; any other mac is ignored.
        if (g == null || mac == null || !mac.equals(g.getDevice().getAddress())) return;
        handler.removeCallbacks(requestTimeout);
        g.disconnect();
        g.close();
        onDisconnected(g);
    }

    /**
     * A connect still pending when the timeout fires is given up and reported as disconnected.
     */
    public void onRequestTimeout() {
        BluetoothGatt g = gatt;
        // A connection that completed in time is left alone.
        if (g == null || connected) return;
        g.close();
        onDisconnected(g);
    }

    private void onDisconnected(BluetoothGatt g) {
        // The fields are cleared only if g is still the current connection.
        if (gatt == g) {
            gatt = null;
            connected = false;
        }
        BluetoothDevice device = g.getDevice();
        connectionStates.put(device.getAddress(), 0);
        DeviceManager.notifyBleConnection(BluetoothProfile.STATE_DISCONNECTED, device);
    }

    private final class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Callbacks arrive on a Bluetooth thread. Posting moves the state change to the main
            // looper, where the timeouts also run.
            handler.post(() -> {
                // Events from a closed or replaced connection are ignored.
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    handler.removeCallbacks(requestTimeout);
                    connected = true;
                    connectionStates.put(g.getDevice().getAddress(), 2);
                    DeviceManager.notifyBleConnection(BluetoothProfile.STATE_CONNECTED, g.getDevice());
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    handler.removeCallbacks(requestTimeout);
                    g.close();
                    onDisconnected(g);
                }
            });
        }
    }
}
