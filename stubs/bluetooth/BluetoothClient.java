// Stands in for the SPP upgrade SDK's client: one RFCOMM link for the firmware upgrade (or the in-process device registered for the MAC), frames read on their own thread.
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dornerex.sdk.utils.BtUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import codec.FrameCodec;
import standin.SppUpgradeHeadphones;

/**
 * Connect states per address: 0 idle, 1 connecting, 2 connected. The callback hears everything on
 * the main looper.
 */
public final class BluetoothClient {

    private static final String TAG = "BluetoothClient";
    public static final BluetoothClient INSTANCE = new BluetoothClient();
    public static volatile UpgradeCallback callback;
    public static final UpgradeThread thread = new UpgradeThread();
    public static volatile boolean busy;
    public static volatile BluetoothDevice device;
    public static volatile BluetoothDevice currentDevice;
    public static volatile BluetoothSocket socket;
    private static volatile OutputStream out;
    /** The in-process device answering instead of the socket, or null. */
    private static volatile SppUpgradeHeadphones link;
    private static final Map<String, Integer> connectStates = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        thread.start();
        thread.handler = new android.support.v4.media.session.l_2(thread, thread.getLooper(), 5);
    }

    private BluetoothClient() {}

    public static synchronized int getConnectState(String address) {
        Integer state = connectStates.get(address == null ? null : address.toUpperCase());
        return state == null ? 0 : state;
    }

    public static synchronized void setConnectState(int state, String address) {
        if (address != null) connectStates.put(address.toUpperCase(), state);
    }

    /** Opens the link on the worker thread (message 18). */
    public static void connect(BluetoothDevice remote) {
        device = remote;
        thread.handler.sendEmptyMessage(18);
    }

    /** Runs on the worker thread once the socket is made. */
    public static void connect() throws IOException {
        BluetoothSocket s = socket;
        BluetoothDevice d = device;
        SppUpgradeHeadphones standIn = SppUpgradeHeadphones.find(d.getAddress());
        InputStream in;
        if (standIn != null) {
            in = standIn.open();
            out = standIn.fromApp();
            link = standIn;
        } else {
            s.connect();
            in = s.getInputStream();
            out = s.getOutputStream();
        }
        currentDevice = d;
        setConnectState(2, d.getAddress());
        // Connected is reported before the first frame read, which the device may send at once.
        dispatch(1, d);
        new Thread(() -> read(s, in), "UpgradeReader").start();
    }

    private static void read(BluetoothSocket s, InputStream in) {
        byte[] buf = new byte[4096];
        byte[] pending = new byte[0];
        try {
            int n;
            while ((n = in.read(buf)) > 0) {
                pending = Arrays.copyOf(pending, pending.length + n);
                System.arraycopy(buf, 0, pending, pending.length - n, n);
                int len;
                while ((len = FrameCodec.frameLength(pending, 0, pending.length)) >= 0 && len <= pending.length) {
                    dispatch(2, Arrays.copyOf(pending, len));
                    pending = Arrays.copyOfRange(pending, len, pending.length);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "read: " + e.getMessage());
        }
        if (socket == s) disconnect();
    }

    /** Runs on the worker thread (message 17). */
    public static void send(byte[] bytes) {
        OutputStream o = out;
        if (o == null || bytes == null) return;
        busy = true;
        try {
            o.write(bytes);
            o.flush();
        } catch (IOException e) {
            reportError(e.getMessage());
        } finally {
            busy = false;
        }
    }

    /** Drops the frames queued for writing. */
    public static void stopTransfer() {
        thread.handler.removeMessages(17);
        busy = false;
    }

    public static void disconnect() {
        BluetoothDevice d = currentDevice;
        boolean wasConnected = socket != null && d != null && getConnectState(d.getAddress()) == 2;
        reset(false);
        if (wasConnected) dispatch(0, null);
    }

    /** Closes the socket and marks the address idle; with clearCurrent the connected device is forgotten too. */
    public static void reset(boolean clearCurrent) {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        busy = false;
        SppUpgradeHeadphones l = link;
        link = null;
        if (l != null) l.close();
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        BluetoothDevice d = device;
        if (d != null) setConnectState(0, d.getAddress());
        if (clearCurrent) currentDevice = null;
    }

    public static void reportError(String message) {
        BluetoothDevice d = device;
        mainHandler.post(() -> {
            UpgradeCallback cb = callback;
            if (cb != null) cb.handleConnectError(d, String.valueOf(message));
        });
    }

    public static void dispatch(int type, Object data) {
        mainHandler.post(() -> {
            UpgradeCallback cb = callback;
            if (cb != null) cb.handleMessage(type, data);
        });
    }

    public static void logData(byte[] bytes) {
        Log.d(TAG, "send " + BtUtils.bytesToHex(bytes));
    }

    /** After the finish timeout: drop the link. */
    public void disconnectCrossTalkdevice() {
        disconnect();
    }

    /** After the connect timeout: abandon the attempt. */
    public void closeCrossTalkdevice() {
        reset(true);
    }
}
