// Stands in for the device-manager module's SPP link (kind 2): an RFCOMM socket to the headphones, read on its own thread.
package spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import standin.GalvozoHeadphones;

/**
 * Connects in one of two ways: when GalvozoHeadphones has a device for this MAC it attaches at
 * once, or else it opens an insecure RFCOMM socket on a new thread and passes each chunk read to
 * dataDelegate until the stream ends. Callbacks arrive on the main looper. The lock on this guards
 * the socket and flags: release clears connecting, so a socket opened meanwhile is closed, and a
 * disconnect is reported only for a socket that is still current.
 */
public class SppConnection extends ABDevice implements DeviceCommManager.DeviceCommDelegate {

    private static final String TAG = "SppConnection";
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothSocket socket;
    private OutputStream out;
    private GalvozoHeadphones standIn;

    public SppConnection(BluetoothDevice device) {
        super(device);
    }

    /**
     * Opens the socket on a new thread, or the link to the in-process device registered for this MAC;
     * the connection callback hears the result on the main looper.
     */
    public synchronized void connect() {
        if (connecting || connected || device == null) return;
        connecting = true;
        GalvozoHeadphones headphones = GalvozoHeadphones.find(getMac());
        if (headphones != null) {
            standIn = headphones;
            headphones.attach(new DataDelegate() {
                @Override
                public void onReceiveData(byte[] data) {
                    DataDelegate d = dataDelegate;
                    if (d != null) d.onReceiveData(data);
                }

                @Override
                public void onWriteData(byte[] data) {
                }
            });
            connecting = false;
            connected = true;
            mainHandler.post(() -> {
                if (connectionCallback != null) connectionCallback.onConnected(device);
            });
            return;
        }
        new Thread(this::run, "spp-" + getMac()).start();
    }

    private void run() {
        BluetoothSocket s;
        InputStream in;
        try {
            s = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            in = s.getInputStream();
            synchronized (this) {
                if (!connecting) { // released meanwhile
                    s.close();
                    return;
                }
                socket = s;
                out = s.getOutputStream();
                connecting = false;
                connected = true;
            }
        } catch (IOException e) {
            Log.w(TAG, "connect " + getMac() + " failed: " + e.getMessage());
            synchronized (this) {
                connecting = false;
            }
            reportDisconnected();
            return;
        }
        mainHandler.post(() -> {
            if (connectionCallback != null) connectionCallback.onConnected(device);
        });
        byte[] buf = new byte[1024];
        try {
            int n;
            while ((n = in.read(buf)) > 0) {
                DataDelegate d = dataDelegate;
                if (d != null) d.onReceiveData(Arrays.copyOf(buf, n));
            }
        } catch (IOException e) {
            Log.w(TAG, "read " + getMac() + ": " + e.getMessage());
        }
        boolean lost;
        synchronized (this) {
            lost = socket == s;
            if (lost) closeSocket();
        }
        if (lost) reportDisconnected();
    }

    private void reportDisconnected() {
        mainHandler.post(() -> {
            if (connectionCallback != null) connectionCallback.onDisconnected();
        });
    }

    /** Closes the link without reporting it; the caller tells its listeners. */
    public synchronized void release() {
        connecting = false;
        if (standIn != null) {
            standIn.detach();
            standIn = null;
        }
        closeSocket();
    }

    private void closeSocket() {
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }

    @Override
    public void sendRequestData(byte[] data) {
        OutputStream o;
        GalvozoHeadphones headphones;
        synchronized (this) {
            o = out;
            headphones = standIn;
        }
        if (headphones != null && data != null) {
            headphones.sendRequestData(data);
            DataDelegate d = dataDelegate;
            if (d != null) d.onWriteData(data);
            return;
        }
        if (o == null || data == null) return;
        try {
            o.write(data);
            o.flush();
            DataDelegate d = dataDelegate;
            if (d != null) d.onWriteData(data);
        } catch (IOException e) {
            Log.w(TAG, "write " + getMac() + ": " + e.getMessage());
        }
    }
}
