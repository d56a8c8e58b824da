// Stands in for the SPP upgrade SDK's client listener: link and frame messages, and connect errors.
package bluetooth;

import android.bluetooth.BluetoothDevice;

public interface UpgradeCallback {

    /** 0 disconnected, 1 connected (the BluetoothDevice), 2 a frame from the device (byte[]). */
    void handleMessage(int type, Object data);

    void handleConnectError(BluetoothDevice device, String message);
}
