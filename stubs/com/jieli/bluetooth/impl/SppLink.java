// Replacement transport: RFCOMM socket link to a real device (connect and read on worker threads).
package com.jieli.bluetooth.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

@SuppressLint("MissingPermission")
class SppLink implements DeviceLink {
    private final UUID mUuid;
    private volatile BluetoothSocket mSocket;
    private volatile boolean mClosed;

    SppLink(UUID uuid) {
        this.mUuid = uuid;
    }

    @Override
    public void open(BluetoothDevice device, Receiver receiver) {
        new Thread(() -> {
            try {
                mSocket = device.createRfcommSocketToServiceRecord(mUuid);
                mSocket.connect();
            } catch (IOException | SecurityException e) {
                close();
                receiver.onOpenFailed(String.valueOf(e.getMessage()));
                return;
            }
            receiver.onOpened();
            byte[] buf = new byte[1024];
            try {
                InputStream in = mSocket.getInputStream();
                int n;
                while (!mClosed && (n = in.read(buf)) > 0) {
                    receiver.onData(Arrays.copyOf(buf, n));
                }
            } catch (IOException ignored) {
                // the socket was closed or the device went away
            }
            close();
            receiver.onClosed();
        }, "SppLink").start();
    }

    @Override
    public boolean write(byte[] data) {
        BluetoothSocket socket = mSocket;
        if (socket == null || mClosed) return false;
        try {
            socket.getOutputStream().write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void close() {
        mClosed = true;
        BluetoothSocket socket = mSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
