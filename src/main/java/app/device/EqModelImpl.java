/*
 * Sends equalizer settings to the current device and stores the chosen EQ mode per device.
 * Constructing an instance subscribes it to RCSP events and to DeviceManager connection changes.
 * Connection type 1 sends an EqInfo through RCSPController.configEqInfo, and types 2 and 3 send an
 * EqRequest through the device's DefaultDeviceCommManager. Any other type, or no current device
 * type, sends nothing. The chosen mode is kept in shared preferences under a key built from the
 * current MAC's hash.
 */
package app.device;

import android.content.SharedPreferences;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.RcspEventCallback;
import app.media.MediaActionCallback;
import app.media.loader.AlarmPreferences;
import app.model.DeviceConnectionState;
import app.model.EqMode;
import app.task.EqFetchTask;
import app.util.Logger;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import storage.EqSaveRunnable;

/**
 * Equalizer settings model implementation
 */
public final class EqModelImpl {

    public final RCSPController rcspController;

    public ResultListener connectionListener;

    public ResultListener resultListener;

    public ResultListener dataListener;

    /** Hears the EQ the device reports or a saved custom EQ that was fetched. */
    public ResultListener fetchEq;

    public final EqObserver configCallback;

    public final EqObserver requestCallback;

    public boolean registered;

    public final RcspEventCallback rcspEventCallback;

    public final ConnectionStateCallback connectionStateCallback;

    public EqModelImpl() {
        rcspController = RCSPController.getInstance();
        configCallback = new EqObserver(this, 0);
        requestCallback = new EqObserver(this, 1);
        registered = false;
        rcspEventCallback = new RcspEventCallback(4, this);
        connectionStateCallback = new ConnectionStateCallback(1, this);
        rcspController.addBTRcspEventCallback(rcspEventCallback);
        DeviceManager.addListener(connectionStateCallback);
    }

    /**
     * Returns 0 when the current MAC fails the d_2.m0 check or no mode is saved; it reads the same
     * key that saveEqChecked writes.
     */
    public static int getEqChecked() {
        String address = DeviceManagerHolder.manager.currentDeviceMac;
        if (!com.bumptech.glide.d_2.m0(address)) return 0;
        AlarmPreferences prefs = AlarmPreferences.getInstance();
        // Key example: a MAC whose hashCode is -42 reads "eq_checked-42".
        return ((SharedPreferences) prefs.first).getInt("eq_checked" + address.hashCode(), 0);
    }

    public void fetchEq(int mode, EqInfoListener callback) {
        String mac = DeviceManagerHolder.manager.currentDeviceMac;
        if (!com.bumptech.glide.d_2.m0(mac)) return;
        // The fetch runs on the EQ database thread, after any save queued before it, so the
        // callback is not called on the caller's thread.
        EqSaveRunnable.EXECUTOR.execute(new EqFetchTask(mac, mode, callback, 5));
    }

    /**
     * Forwards the connection flag to connectionListener if one is set; otherwise the value is
     * dropped.
     */
    public void notifyConnection(boolean connected) {
        Logger.log("EqModelImpl", "notifyConnection = " + connected);
        if (connectionListener == null) return;
        connectionListener.onResult(connected);
    }

    public void saveEqChecked(int mode) {
        String address = DeviceManagerHolder.manager.currentDeviceMac;
        if (!com.bumptech.glide.d_2.m0(address)) return;
        AlarmPreferences prefs = AlarmPreferences.getInstance();
        int code = address.hashCode();
        ((SharedPreferences.Editor) prefs.second).putInt("eq_checked" + code, mode);
        ((SharedPreferences.Editor) prefs.second).apply();
    }

    public void sendEqInfo(int mode, int[] freqs, int[] gains) {
        // Each gain is narrowed to a byte, so only -128 to 127 survive unchanged; 200 becomes -56.
        int len = gains.length;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) gains[i];
        }
        DeviceManager dm = DeviceManagerHolder.manager;
        DeviceConnectionState stateType = dm.getCurrentDeviceType();
        if (stateType == null) return;

        // Type 1 always sends EqInfo mode 6 with the given frequencies and byte gains, ignoring
        // the mode argument.
        if (stateType.getConnectionType() == 1) {
            EqInfo eqInfo = new EqInfo();
            eqInfo.setFreqs(freqs);
            eqInfo.setMode(6);
            eqInfo.setValue(data);
            rcspController.configEqInfo(
                rcspController.getUsingDevice(), eqInfo, new MediaActionCallback(4, this));
            return;
        }

        if (stateType.getConnectionType() == 2 || stateType.getConnectionType() == 3) {
            DefaultDeviceCommManager commManager = dm.getCurrentCommManager();
            if (commManager == null) return;
            // Modes of 32 and above are sent as 32, so mode 40 sends 32 and mode 3 sends 3.
            // Nothing is sent when the device has no comm manager.
            commManager.sendRequest(
                mode >= 32 ? new EqRequest((byte) 32, data) : new EqRequest((byte) mode, data),
                new NoOpRequestCallback()
            );
        }
    }

    public void applyEqMode(EqMode mode) {
        EqInfo eqInfo = new EqInfo();
        int[] freqs = EqMode.FREQUENCIES;
        eqInfo.setFreqs(freqs);
        // Values of 6 and above become 0 in the EqInfo, so value 7 sends 0 and value 2 sends 2;
        // this clamp applies only to the type 1 path.
        int modeValue = mode.getValue();
        if (modeValue >= 6) modeValue = 0;
        eqInfo.setMode(modeValue);

        DeviceManager dm = DeviceManagerHolder.manager;
        DeviceConnectionState stateType = dm.getCurrentDeviceType();
        if (stateType == null) return;

        if (stateType.getConnectionType() == 1) {
            rcspController.configEqInfo(
                rcspController.getUsingDevice(), eqInfo, new MultiActionCallback(0, this));
            return;
        }

        if (stateType.getConnectionType() != 2 && stateType.getConnectionType() != 3) return;

        // For types 2 and 3, only STANDARD, BASS and VOCAL are sent, each with its preset gains
        // and unclamped value via sendEqInfo; other modes send nothing.
        if (mode == EqMode.STANDARD) {
            sendEqInfo(mode.getValue(), freqs, mode.getGains());
            return;
        }
        if (mode == EqMode.BASS) {
            sendEqInfo(mode.getValue(), freqs, mode.getGains());
            return;
        }
        if (mode == EqMode.VOCAL) {
            sendEqInfo(mode.getValue(), freqs, mode.getGains());
        }
    }
}
