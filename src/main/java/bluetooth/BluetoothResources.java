/*
 * Undoes in one call what the shared BtConnectionManager holds: its receiver, both profile
 * proxies, then the RCSP controller.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.bluetooth2.BluetoothManagerHolder;
import app.bluetooth2.BtConnectionManager;
import util.StringUtils;

/**
 * Gives back what App registered at start: the Bluetooth broadcast receiver, the A2DP and headset
 * proxies and the RCSP controller.
 */
public final class BluetoothResources {

    private BluetoothResources() {
    }

    public static void release() {
        BtConnectionManager manager = BluetoothManagerHolder.INSTANCE;
        // The receiver must still be registered, because unregisterReceiver throws
        // IllegalArgumentException for one that is not, so a second release fails here.
        StringUtils.appContext.unregisterReceiver(manager.receiver);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A proxy that was never obtained is null and is skipped.
        if (manager.a2dpProfile != null) {
            adapter.closeProfileProxy(BluetoothProfile.A2DP, manager.a2dpProfile);
        }
        if (manager.headsetProfile != null) {
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, manager.headsetProfile);
        }
        // getInstance is reached only once the controller is initialised.
        if (RCSPController.isInit()) {
            RCSPController.getInstance().destroy();
        }
    }
}
