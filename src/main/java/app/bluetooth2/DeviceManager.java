/*
 * Tracks known devices in a static map keyed by MAC and broadcasts connection and list events to a
 * static set of listeners. Each instance keeps its own SPP links, BLE links and comm managers, all
 * keyed by address. The connect methods reuse or reset the comm manager for that address and wire
 * it to the link, so the comm manager sends data over that link. setCurrentDevice picks the device
 * whose comm manager getCurrentCommManager returns. Database work and the first load of saved
 * devices run on the instance's own handler thread.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.content.ContextCompat;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.bumptech.glide.d_2;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskExecutors;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.database.AppDatabase;

import app.util.Logger;

import app.bluetooth.task.DeviceTaskRunnable;
import ble.BleDevice;
import spp.SppConnection;
import app.model.DeviceConnectionState;
import app.ime.ResetObserver;
import util.StringUtils;

import com.galvozo.devicemanager.DeviceCommManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceManager extends ScanListener {

    /**
     * Every notify method iterates this set directly, so listeners must not add or remove
     * themselves from inside a callback.
     */
    public static final HashSet listeners = new HashSet();

    public AppDatabase database;

    /**
     * Keyed by the classic MAC. Entries stay after release, so a later connectSpp reuses the same
     * object.
     */
    public final HashMap sppConnections = new HashMap();
    /**
     * Keyed by whichever address the link uses: the classic MAC for SPP, the BLE address for BLE.
     */
    public final HashMap commManagers = new HashMap();
    public final ConcurrentHashMap bleConnections = new ConcurrentHashMap();

    public final RcspEventCallback actionTask = new RcspEventCallback(0, this);
    /**
     * Static map shared by all instances, keyed by MAC. addDevice replaces any entry that has the
     * same MAC.
     */
    public static final HashMap devices = new HashMap();

    public Handler handler;
    /**
     * Null until setCurrentDevice accepts a MAC. Until then the current-device getters find no
     * device.
     */
    public String currentDeviceMac;

    /**
     * Database work runs on the manager's own thread: the saved devices are loaded from there,
     * and the instance hears RCSP events and ACL changes from the start.
     */
    public DeviceManager() {
        HandlerThread thread = new HandlerThread("DeviceManager");
        thread.start();
        handler = new Handler(thread.getLooper());
        // Each new instance registers another RCSP callback.
        RCSPController.getInstance().addBTRcspEventCallback(actionTask);
        BtConnectionManager.connectedDevices.add(this);
        // The load is posted, so the device map may still be empty when the constructor returns.
        handler.post(new DeviceLoadTask(this, 0));
    }

    /**
     * Null is ignored. Because the set removes duplicates, a listener added twice still hears each
     * event once.
     */
    public static void addListener(DeviceStateListener listener) {
        if (listener == null) return;
        listeners.add(listener);
    }

    public static DeviceInfo getDeviceInfo(String mac) {
        return (DeviceInfo) devices.get(mac);
    }

    public static ArrayList getAllDevices() {
        return new ArrayList(devices.values());
    }

    /**
     * Returns null when the MAC is unknown or when its product id maps to no known state.
     */
    public static DeviceConnectionState getDeviceType(String mac) {
        DeviceInfo device = getDeviceInfo(mac);
        if(device == null){
            return null;
        }
        DeviceConnectionState deviceType = DeviceConnectionState.fromProductId(device.getProductId());
        if (deviceType == null) {
            return null;
        }
        return deviceType;
    }

    /**
     * Status is a BluetoothProfile state constant. Note the order is swapped when the listener is
     * called.
     */
    public static void notifyBleConnection(int status, BluetoothDevice device) {
        for (Iterator it = DeviceManager.listeners.iterator(); it.hasNext(); ) {
            ((DeviceStateListener) it.next()).onBleConnection(device, status);
        }
    }

    /**
     * The list is used only for its logged size. Listeners get no list and must call getAllDevices
     * themselves.
     */
    public static void notifyDeviceListChanged(ArrayList list) {
        Logger.d("DeviceManager", "notifyDeviceListChange = " + list.size());

        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            DeviceStateListener listener = (DeviceStateListener)it.next();
            listener.onScanFinished();
        }
    }

    /**
     * Callers pass 0 on disconnect and 2 when the link is already up, the same values as
     * BluetoothProfile's disconnected and connected states.
     */
    public static void notifySppConnection(SppConnection connection, int status) {
        for (Iterator it = DeviceManager.listeners.iterator(); it.hasNext(); ) {
            ((DeviceStateListener) it.next()).onDeviceStateChanged(connection, status);
        }
    }

    public static void removeListener(DeviceStateListener listener) {
        if (listener == null) return;
        listeners.remove(listener);
    }

    public void addDevice(DeviceInfo deviceBean) {
        // Nothing happens unless d_2.m0 accepts the MAC. A device that is already connected also
        // triggers a last-location lookup.
        if (d_2.m0(deviceBean.getMac())) {
            Logger.d("DeviceManager", "addDevice = " + deviceBean);
            devices.put(deviceBean.getMac(), deviceBean);
            DeviceManager.notifyDeviceListChanged(getAllDevices());
            if (deviceBean.isConnected()) {
                requestLastLocation(deviceBean.getMac());
            }

        }
    }

    /**
     * Resets the existing comm manager for the address or makes a new one. A BleDevice is created
     * only once per address, and only at that point does it get its connection listener and comm
     * delegate. Later calls reuse that wiring.
     */
    public void connectBle(BluetoothDevice device) {
        if (device == null) return;
        Logger.d("DeviceManager", "connectBle " + device.getAddress());
        DefaultDeviceCommManager commManager = (DefaultDeviceCommManager) commManagers.get(device.getAddress());
        if (commManager != null) {
            commManager.reset();
        } else {
            commManager = new DefaultDeviceCommManager();
        }
        commManagers.put(device.getAddress(), commManager);
        commManager = (DefaultDeviceCommManager) commManagers.get(device.getAddress());
        if (commManager == null) {
            DeviceManager.notifyBleConnection(BluetoothProfile.STATE_DISCONNECTED, device);
            return;
        }
        BleDevice bleDevice = (BleDevice) bleConnections.get(device.getAddress());
        if (bleDevice == null) {
            bleDevice = new BleDevice(device);
            bleDevice.listeners.add(new DeviceConnectionInfo(this, device, commManager));
            commManager.setCommDelegate(new ResetObserver(12, bleDevice));
            bleConnections.put(device.getAddress(), bleDevice);

        }
        // An established link is reported as connected at once, with no reconnect.
        if (bleDevice.connected) {
            DeviceManager.notifyBleConnection(BluetoothProfile.STATE_CONNECTED, device);
            return;
        }
        // Opens an LE GATT connection unless one is already pending or established.
        synchronized (bleDevice) {
            if (bleDevice.device != null) {
                if (bleDevice.connecting) {
                    Logger.d("BleDevice", "connectGatt fail connecting");
                } else if (bleDevice.discoveringServices) {
                    Logger.d("BleDevice", "connectGatt fail isDiscoveryService");
                } else if (bleDevice.connected) {
                    Logger.d("BleDevice", "connectGatt isConnected");
                } else {
                    Logger.d("BleDevice", "connectGatt device = " + bleDevice.device.getAddress());
                    bleDevice.connecting = true;
                    // TRANSPORT_LE forces a BLE link on dual-mode devices; autoConnect false makes
                    // this a direct, one-off attempt.
                    bleDevice.gatt = bleDevice.device.connectGatt(StringUtils.appContext, false, bleDevice.gattCallback, BluetoothDevice.TRANSPORT_LE);
                }
            }
        }
    }

    public void connectSpp(BluetoothDevice device) {
        if (device == null) return;
        String address = device.getAddress();
        Logger.d("DeviceManager", "connectSpp " + address);

        SppConnection sppConnection = (SppConnection) sppConnections.get(address);
        if (sppConnection != null) {
            if (sppConnection.connecting) {
                Logger.d("DeviceManager", "isConnecting");
                return;
            } else {
                if (sppConnection.connected) {
                    DeviceManager.notifySppConnection(sppConnection, 2);
                    return;
                }
                resetConnection(address);
            }

            sppConnection.connect();
        } else {
            resetConnection(address);
            sppConnection = createSppConnection(address);
            sppConnection.connect();
        }
    }

    /**
     * Clears the link flags right after calling disconnect rather than waiting for the GATT
     * callback. The entry stays in bleConnections for reuse. Disconnected is reported even when no
     * BLE link is known for the address.
     */
    public void disconnectBle(BluetoothDevice device) {
        if (device == null) return;
        BleDevice bleDevice = (BleDevice) bleConnections.get(device.getAddress());
        if (bleDevice != null) {
            BluetoothGatt gatt = bleDevice.gatt;
            if (gatt != null) {
                gatt.disconnect();
                bleDevice.servicesReady = false;
                bleDevice.connected = false;
                bleDevice.notifyEnabled = false;
                bleDevice.connecting = false;
                bleDevice.discoveringServices = false;
            }
        }
        DeviceManager.notifyBleConnection(BluetoothProfile.STATE_DISCONNECTED, device);
    }

    /**
     * Listeners hear status 0 before the link is released. An unknown address produces no event.
     */
    public void disconnectSpp(BluetoothDevice device) {
        if (device == null) return;
        SppConnection sppConnection = (SppConnection) sppConnections.get(device.getAddress());
        if (sppConnection != null) {
            DeviceManager.notifySppConnection(sppConnection, 0);
            sppConnection.release();
        }
    }

    public DeviceInfo getCurrentDeviceInfo() {
        return (DeviceInfo) devices.get(currentDeviceMac);
    }

    public DeviceConnectionState getCurrentDeviceType() {
        return getDeviceType(currentDeviceMac);
    }

    /**
     * When the type is non-null, the device is also non-null, because getDeviceType returns null
     * for an unknown MAC. Connection type 3 uses the comm manager keyed by the BLE MAC; every
     * other type uses the classic MAC.
     */
    public DefaultDeviceCommManager getCurrentCommManager() {
        DeviceInfo deviceBean = getCurrentDeviceInfo();
        DeviceConnectionState deviceType = getCurrentDeviceType();
        if (deviceType == null) {
            return null;
        }
        if (deviceType.getConnectionType() == 3) {
            return (DefaultDeviceCommManager) commManagers.get(deviceBean.getBleMac());
        }
        return (DefaultDeviceCommManager) commManagers.get(deviceBean.getMac());
    }

    /**
     * Does nothing unless fine or coarse location is granted (0 is PERMISSION_GRANTED). The fused
     * client is created lazily on the shared location manager and then reused. The result is
     * delivered on the main thread.
     */
    public void requestLastLocation(String mac) {
        AppLocationManager locationManager = LocationSingleton.locationManager;

        DeviceLocationCallback locationCallback = new DeviceLocationCallback(this, mac);
        // The fix goes to this device's callback alone, not to the location manager's shared listeners.
        LocationResultCallback resultCallback = new LocationResultCallback(locationCallback);
        Logger.d("LocationManager", "getLastLocation");

        if (ContextCompat.checkSelfPermission(StringUtils.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(StringUtils.appContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            if (locationManager.client == null) {
                locationManager.client = LocationServices.getFusedLocationProviderClient(StringUtils.appContext);
            }
            locationManager.client.getLastLocation().addOnCompleteListener(TaskExecutors.MAIN_THREAD, resultCallback);
        }
    }

    /**
     * Reuses the existing connection after releasing it, or builds a new one from d_2.T(mac). It
     * then wires the connection callback, the data delegate and the comm manager to each other.
     * The caller must still call connect().
     */
    public SppConnection createSppConnection(String mac) {
        SppConnection sppConnection = (SppConnection) sppConnections.get(mac);
        if (sppConnection != null) {
            sppConnection.release();
        } else {
            BluetoothDevice device = d_2.T(mac);
            sppConnection = new SppConnection(device);
        }

        DefaultDeviceCommManager commManager = (DefaultDeviceCommManager) commManagers.get(mac);
        if (commManager != null) {
            commManager.reset();
        } else {
            commManager = new DefaultDeviceCommManager();
        }
        commManagers.put(mac, commManager);
        commManager = (DefaultDeviceCommManager) commManagers.get(mac);
        sppConnections.put(mac, sppConnection);
        sppConnection.connectionCallback = new CommConnectionCallback(this, commManager, sppConnection, mac);
        sppConnection.dataDelegate = new SppDataDelegate(commManager);
        commManager.setCommDelegate(sppConnection);
        // Sets the comm manager's maximum packet size to 255.
        commManager.setMaxPacketSize(255);

        return sppConnection;
    }

    public boolean isBleConnected() {
        DeviceInfo deviceBean = getCurrentDeviceInfo();
        if (deviceBean == null) return false;

        // BLE links are looked up by the device's BLE MAC, not by its classic MAC.
        BleDevice bleDevice = (BleDevice) bleConnections.get(deviceBean.getBleMac());
        boolean isConnected = bleDevice != null && bleDevice.connected;
        Logger.d("DeviceManager", "isBleConnected = " + isConnected);

        return isConnected;
    }

    /** Whether the current device's SPP link (link kind 2) is up. */
    public boolean isSppConnected() {
        DeviceInfo deviceBean = getCurrentDeviceInfo();
        if (deviceBean == null) return false;
        SppConnection sppConnection = (SppConnection) sppConnections.get(deviceBean.getMac());
        return sppConnection != null && sppConnection.connected;
    }

    /**
     * Releases the link and resets the comm manager but leaves both in their maps, so later
     * connects reuse them with their existing wiring.
     */
    public void resetConnection(String mac) {
        SppConnection sppConnection = (SppConnection) sppConnections.get(mac);
        DeviceCommManager deviceCommManager = (DeviceCommManager) commManagers.get(mac);

        if (sppConnection != null) {
            sppConnection.release();
        }

        if (deviceCommManager != null) {
            deviceCommManager.reset();
        }
    }

    public void postDeviceUpdate(DeviceInfo deviceBase) {
        // The update runs later on the manager's database thread.
        handler.post(new DeviceTaskRunnable(this, 1, deviceBase));
    }

    /**
     * Ignored when the MAC is unknown, the name is empty, or the name is longer than 29
     * characters. For example, a 30-character name is dropped without notice. The in-memory name
     * changes at once; the database write happens later on the handler thread.
     */
    public void renameDevice(String mac, String newName) {
        DeviceInfo deviceInfo = getDeviceInfo(mac);
        if (deviceInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(newName)) {
            if(newName.length()<=29) {
                deviceInfo.setDeviceName(newName);
                postDeviceUpdate(deviceInfo);
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    ((DeviceStateListener) iterator.next()).onAuthStarted();
                }
            }
        }
    }

    public void setCurrentDevice(String mac) {
        // Only a MAC that d_2.m0 accepts and that is already in the device map becomes current.
        // Otherwise the previous current device stays and no listener is told.
        if (d_2.m0(mac)) {
            DeviceInfo deviceBean = getDeviceInfo(mac);
            if (deviceBean == null) {
                return;
            }
            this.currentDeviceMac = mac;
            Logger.d("DeviceManager", "notifyCurrentDeviceChange = " + deviceBean);

            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DeviceStateListener listener = (DeviceStateListener)iterator.next();
                listener.onProfilesLost();
            }
        }
    }

}
