// Replacement transport seam: one byte link to a device (an RFCOMM socket, or the in-process standin.RcspHeadphones found for its MAC).
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

public interface DeviceLink {
    /** Opens the link; the receiver hears of the result, of incoming bytes and of the close. */
    void open(BluetoothDevice device, Receiver receiver);

    boolean write(byte[] data);

    void close();

    interface Receiver {
        void onOpened();

        void onOpenFailed(String reason);

        void onData(byte[] data);

        void onClosed();
    }
}
