// Stands in for the device-manager module's BLE link (kind 3): the GATT callback, the write/notify characteristics and a one-at-a-time write queue.
package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvozo.devicemanager.models.ABDevice;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.GalvozoHeadphones;

/**
 * The data service is the first one, other than the standard Bluetooth SIG services, that has a
 * writable characteristic and a notifying one. Listeners implementing ABDevice.ConnectionStateCallback
 * or ABDevice.DataDelegate hear the link. For a MAC that the in-process device (standin.GalvozoHeadphones)
 * answers, the link opens right after construction and on each GATT connect event, writes go to that
 * device, and its frames come back as notifications.
 */
public class BleDevice extends ABDevice {

    private static final String TAG = "BleDevice";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String SIG_BASE = "-0000-1000-8000-00805f9b34fb";
    private static final int WANTED_MTU = 247;

    public final List listeners = new CopyOnWriteArrayList();
    public final ConcurrentLinkedDeque<BleTask> taskQueue = new ConcurrentLinkedDeque<>();
    public final BluetoothGattCallback gattCallback = new GattCallback();
    public volatile BluetoothGatt gatt;
    public volatile BluetoothGattCharacteristic characteristic;
    public volatile boolean discoveringServices;
    public volatile boolean servicesReady;
    public volatile boolean notifyEnabled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int mtu = 23;
    private boolean busy;
    private final GalvozoHeadphones standIn;

    public BleDevice(BluetoothDevice device) {
        super(device);
        standIn = GalvozoHeadphones.find(getMac());
        if (standIn != null) mainHandler.post(this::openStandIn);
    }

    private void openStandIn() {
        if (connected) return;
        characteristic = new BluetoothGattCharacteristic(new UUID(0, 0),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        standIn.attach(new DataDelegate() {
            @Override
            public void onReceiveData(byte[] data) {
                for (DataDelegate d : dataDelegates()) d.onReceiveData(data);
            }

            @Override
            public void onWriteData(byte[] data) {
            }
        });
        // the device restarting ends the link as a GATT disconnect event does
        standIn.linkDrop = () -> gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        connecting = false;
        servicesReady = true;
        notifyEnabled = true;
        connected = true;
        reportConnection(true);
    }

    /** Runs the next queued write unless one is in flight; a write longer than the MTU allows goes in pieces. */
    public synchronized void processNext() {
        BluetoothGatt g = gatt;
        if (busy || g == null) return;
        BleTask task = taskQueue.poll();
        if (task == null) return;
        if (standIn != null) {
            if (task.type == BleTask.TYPE_WRITE_CHARACTERISTIC) standIn.sendRequestData(task.data);
            processNext();
            return;
        }
        boolean started;
        if (task.type == BleTask.TYPE_WRITE_DESCRIPTOR) {
            task.descriptor.setValue(task.data);
            started = g.writeDescriptor(task.descriptor);
        } else {
            byte[] data = task.data;
            int max = mtu - 3;
            if (data.length > max) {
                BleTask rest = new BleTask(task.type, Arrays.copyOfRange(data, max, data.length), task.characteristic, null);
                rest.needResponse = task.needResponse;
                taskQueue.offerFirst(rest);
                data = Arrays.copyOf(data, max);
            }
            task.characteristic.setWriteType(task.needResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            task.characteristic.setValue(data);
            started = g.writeCharacteristic(task.characteristic);
            if (started) {
                for (DataDelegate d : dataDelegates()) d.onWriteData(data);
            }
        }
        busy = started;
        if (!started) {
            Log.w(TAG, "write failed, type " + task.type);
            processNext();
        }
    }

    private synchronized void onOperationDone() {
        busy = false;
        processNext();
    }

    private List<DataDelegate> dataDelegates() {
        List<DataDelegate> list = new CopyOnWriteArrayList<>();
        if (dataDelegate != null) list.add(dataDelegate);
        for (Object l : listeners) if (l instanceof DataDelegate) list.add((DataDelegate) l);
        return list;
    }

    private void reportConnection(boolean up) {
        mainHandler.post(() -> {
            List<Object> all = new CopyOnWriteArrayList<>(listeners);
            if (connectionCallback != null) all.add(0, connectionCallback);
            for (Object l : all) {
                if (!(l instanceof ConnectionStateCallback)) continue;
                if (up) ((ConnectionStateCallback) l).onConnected(device);
                else ((ConnectionStateCallback) l).onDisconnected();
            }
        });
    }

    private static boolean isSigService(BluetoothGattService service) {
        String uuid = service.getUuid().toString().toLowerCase();
        return uuid.startsWith("0000") && uuid.endsWith(SIG_BASE) && uuid.charAt(4) == '1' && uuid.charAt(5) == '8';
    }

    private final class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (standIn != null) {
                gatt = g;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    mainHandler.post(BleDevice.this::openStandIn);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && connected) {
                    standIn.detach();
                    connected = false;
                    reportConnection(false);
                }
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt = g;
                connecting = false;
                discoveringServices = true;
                if (!g.requestMtu(WANTED_MTU)) g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnected = connected;
                connecting = false;
                connected = false;
                discoveringServices = false;
                servicesReady = false;
                notifyEnabled = false;
                taskQueue.clear();
                synchronized (BleDevice.this) {
                    busy = false;
                }
                g.close();
                if (gatt == g) gatt = null;
                if (wasConnected || status != BluetoothGatt.GATT_SUCCESS) reportConnection(false);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
            g.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            discoveringServices = false;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                g.disconnect();
                return;
            }
            for (BluetoothGattService service : g.getServices()) {
                if (isSigService(service)) continue;
                BluetoothGattCharacteristic write = null;
                BluetoothGattCharacteristic notify = null;
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) write = c;
                    if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) notify = c;
                }
                if (write == null || notify == null) continue;
                characteristic = write;
                servicesReady = true;
                g.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD);
                if (cccd == null) {
                    onNotifyEnabled();
                } else {
                    taskQueue.offerFirst(new BleTask(BleTask.TYPE_WRITE_DESCRIPTOR,
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, null, cccd));
                    processNext();
                }
                return;
            }
            Log.w(TAG, "no data service on " + getMac());
            g.disconnect();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD.equals(descriptor.getUuid()) && !notifyEnabled) onNotifyEnabled();
            onOperationDone();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            onOperationDone();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue();
            if (value == null) return;
            for (DataDelegate d : dataDelegates()) d.onReceiveData(value.clone());
        }

        private void onNotifyEnabled() {
            notifyEnabled = true;
            connected = true;
            reportConnection(true);
        }
    }
}
