package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Looper;

import com.alrino.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import util.DensityUtils;

/** What the device screens' tests share: the phone ready for Bluetooth, advertising headphones, saved devices, RCSP headphones connected. */
public final class DeviceSetUp {
    private DeviceSetUp() {
    }

    /** Bluetooth and GPS on and the permissions the device screens ask for granted. */
    public static void phoneReady() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DensityUtils.permissionsS);
    }

    /**
     * The headphones at the MAC advertise: Robolectric's LE scanner hands their record to the next scan. As the
     * phone's radio would, a GATT connect to them reports the link opened, and their link broadcasts (ACL) set
     * whether the phone counts them connected.
     */
    public static void advertise(String mac, byte[] advertisement) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // The signal strength is fixed at -50 and the timestamp at 0; each call adds one more scan
        // result.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(
                device, ScanRecord.parseFromBytes(advertisement), -50, 0L));
        shadowOf(device).setGattConnectionInterceptor(BluetoothGatt::connect);
        IntentFilter acl = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        acl.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this device's ACL broadcasts change its connected flag; broadcasts for
                // other devices are ignored.
                if (device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    // The filter holds just the two ACL actions, so anything but
                    // ACTION_ACL_CONNECTED means disconnected.
                    shadowOf(device).setConnected(BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction()));
                }
            }
        }, acl);
    }

    /** A device saved in the device manager, as it loads the saved ones at start; a null name is left unset. */
    public static DeviceInfo save(String mac, int productId, String name, boolean connected) {
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        // The BLE MAC is the same as the classic one.
        info.setBleMac(mac);
        info.setProductId(productId);
        if (name != null) info.setDeviceName(name);
        // When connected is false, the flag keeps the value DeviceInfo gives it by default.
        if (connected) info.setConnected(true);
        DeviceManagerHolder.manager.addDevice(info);
        return info;
    }

    /**
     * The RCSP headphones stand-in registered at the MAC and connected through RCSPController, then saved and
     * made the current device, as the device list leaves it.
     */
    public static RcspHeadphones connectRcsp(String mac, RcspHeadphones headphones, int productId, String name, boolean connected) {
        RcspHeadphones.register(mac, headphones);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        // The deadline is 10 s, which is 10_000_000_000 ns.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!(headphones.isConnected() && RCSPController.getInstance().getUsingDevice() != null) && System.nanoTime() < end) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Every live looper is idled, not just the main one; loopers of finished threads
                // are skipped.
                if (looper.getThread().isAlive()) shadowOf(looper).idle();
            }
            Thread.yield();
        }
        assertTrue(headphones.isConnected());
        save(mac, productId, name, connected);
        DeviceManagerHolder.manager.setCurrentDevice(mac);
        return headphones;
    }

    /** Disconnects the RCSP link at the MAC, unregisters its stand-in and forgets the saved device. */
    public static void disconnectRcsp(String mac) {
        RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        ShadowLooper.idleMainLooper();
        RcspHeadphones.unregister(mac);
        // The static device map outlives each test, so the saved entry is removed here.
        DeviceManager.devices.remove(mac);
    }
}
