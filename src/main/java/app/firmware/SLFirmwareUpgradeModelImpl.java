/*
 * The constructor subscribes to FirmwareUpgrader's version stream, and release must undo that
 * subscription. refreshVersion asks the server for firmware info and pushes the cached device
 * version to its listener. checkConnection connects the upgrader, and a successful connection
 * installs the upgrader's listener. startUpgrade stores the callback and downloads the first
 * firmware file under a per-device, per-version key. The upgrader's transfer events cancel
 * timeoutTask and pass progress, success or failure on to the same stored callback.
 */
package app.firmware;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.alrino.audio.data.response.FirmwareFile;
import com.alrino.audio.data.response.ProductInfo;

import app.api.ApiClient;
import app.bluetooth.FirmwareUpgrader;
import app.bluetooth.task.DeviceTaskRunnable;
import app.bluetooth2.DeviceManagerHolder;
import app.device.CallbackDispatcher;
import app.device.DeviceUpgradeModel;
import app.device.FirmwareUpgradeModel;
import app.device.MultiActionCallback;
import app.device.UiInfoListener;
import app.device.UpgradeCallback;
import app.dispatch.DispatchCallback;
import app.model.DeviceConnectionState;
import app.ime.ResetObserver;
import app.model.UpgradeError;
import app.navigation.ActivityNavigator;
import app.scheduler.AppScheduler;
import app.util.Logger;
import app.viewmodel.ContentObserver;

import java.io.File;
import java.util.Locale;

/**
 * Firmware upgrade model of DOPE_1 devices: the server check and download of the JL model, with
 * the upgrade sent over SPP by FirmwareUpgrader.
 */
public final class SLFirmwareUpgradeModelImpl implements FirmwareUpgradeModel {

    /**
     * This is a shared singleton, so release clears its callback only when the callback is still
     * this model.
     */
    public final FirmwareUpgrader upgrader = FirmwareUpgrader.instance;
    public UiInfoListener connectionListener;
    public UiInfoListener versionListener;
    public UiInfoListener productListener;
    public UiInfoListener stateListener;
    /**
     * Device version as "major.minor.patch", set when the device reports it.
     */
    public String currentVersion;
    /**
     * While this is null, isUpgradeNeeded returns false and startUpgrade fails with UPGRADE_ERROR.
     */
    public ProductInfo productInfo;
    public UpgradeCallback callback;
    public File otaFile;
    /**
     * Armed for 10 s once the upgrade is started; fails the upgrade if no packet is on its way by
     * then.
     */
    public final Runnable timeoutTask = () -> {
        // If a transfer is still running when the timer fires, the timer does nothing and the
        // transfer's own events decide the outcome.
        if (!FirmwareUpgrader.transferring) {
            notifyFailure(callback);
        }
    };
    /** Hears the version the device reports over the upgrade link. */
    public final ResetObserver versionObserver = new ResetObserver(13, this);

    public SLFirmwareUpgradeModelImpl() {
        // observeForever has no lifecycle owner, so the observer stays registered until release
        // removes it.
        FirmwareUpgrader.versionLiveData.observeForever(versionObserver);
    }

    @Override
    public void refreshVersion() {
        // With no current device type, no server request is sent, but a cached version is still
        // reported below.
        DeviceConnectionState connection = DeviceManagerHolder.manager.getCurrentDeviceType();
        if (connection != null) {
            ApiClient.getInstance()
                    .getFirmwareInfo(String.valueOf(connection.getId()))
                    .enqueue(new DispatchCallback(1, this));
        }
        if (versionListener != null && currentVersion != null) {
            ((ContentObserver) versionListener).onChanged(currentVersion);
        }
    }

    /**
     * Connects FirmwareUpgrader to the current device; onConnectSuccess or onConnectError reports
     * the result to connectionListener.
     */
    @Override
    public void checkConnection() {
        String mac = DeviceManagerHolder.manager.currentDeviceMac;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice throws on a malformed address. Checking first turns a missing or
        // malformed MAC into a plain FALSE report.
        if (mac == null || adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            if (connectionListener != null) {
                ((ContentObserver) connectionListener).onChanged(Boolean.FALSE);
            }
            return;
        }
        AppScheduler.INSTANCE.post(new DeviceTaskRunnable(this, 5, adapter.getRemoteDevice(mac)));
    }

    @Override
    public void setConnectionListener(ContentObserver listener) {
        this.connectionListener = listener;
    }

    @Override
    public boolean isUpgradeNeeded() {
        // A missing productInfo or an invalid version string on either side means no upgrade,
        // rather than a comparison.
        if (!(productInfo != null
                && ActivityNavigator.isValid(currentVersion)
                && ActivityNavigator.isValid(productInfo.getFirmwareVersion()))) {
            return false;
        }
        // Only a positive comparison, with the server version first, asks for an upgrade.
        return ActivityNavigator.compareVersion(productInfo.getFirmwareVersion(), currentVersion) > 0;
    }

    @Override
    public void startUpgrade(UpgradeCallback callback) {
        // A null callback returns before it is stored, so an earlier callback stays in place.
        if (callback == null) return;
        // The callback is stored before the checks, so transfer events and timeouts reach this
        // caller.
        this.callback = callback;
        if (this.productInfo == null) {
            callback.onError(UpgradeError.UPGRADE_ERROR);
            return;
        }
        DeviceConnectionState state = DeviceManagerHolder.manager.getCurrentDeviceType();
        if (state == null) {
            callback.onError(UpgradeError.UPGRADE_INFO_ERROR);
            return;
        }
        // Example: name DOPE_1, id 5 and version 1.0.3 give firmware_upgrade_DOPE_1_5_1.0.3.
        // Locale.ENGLISH keeps the digits ASCII.
        String key = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s",
                state.getName(), state.getId(), productInfo.getFirmwareVersion());
        // Only the first file of the list is downloaded.
        FirmwareFile target = (FirmwareFile) productInfo.getFirmwareList().get(0);
        ApiClient.getInstance()
                .downloadFile(target.getUrl())
                .enqueue(new CallbackDispatcher(this, 1, key));
    }

    @Override
    public void setVersionListener(ContentObserver listener) {
        this.versionListener = listener;
    }

    @Override
    public void release() {
        // This reverses the constructor's subscription and stops a pending timeout, so neither can
        // reach a released model.
        FirmwareUpgrader.versionLiveData.removeObserver(versionObserver);
        AppScheduler.INSTANCE.removeCallbacks(timeoutTask);
        if (upgrader.callback == this) {
            upgrader.callback = null;
        }
    }

    /**
     * The product info (locale 1 of ContentObserver) goes to this slot.
     */
    @Override
    public void setProgressListener(ContentObserver listener) {
        this.productListener = listener;
    }

    @Override
    public void setStateListener(ContentObserver listener) {
        this.stateListener = listener;
    }

    public void notifyFailure(UpgradeCallback cb) {
        // The timer is cancelled first, so a failure already reported cannot be reported a second
        // time by the timeout.
        AppScheduler.INSTANCE.removeCallbacks(timeoutTask);
        if (cb != null) {
            cb.onError(UpgradeError.UPGRADE_ERROR);
        }
    }

    // FirmwareUpgrader's transfer events, on its own thread.

    public void onError(String message) {
        Logger.log("SLFirmwareUpgradeModelImpl", "onError " + message);
        notifyFailure(callback);
    }

    public void onProgress(int progress) {
        // Any progress proves the transfer is alive, so the timeout is dropped.
        AppScheduler.INSTANCE.removeCallbacks(timeoutTask);
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    public void onStep() {
        AppScheduler.INSTANCE.removeCallbacks(timeoutTask);
    }

    public void onFinish() {
        AppScheduler.INSTANCE.removeCallbacks(timeoutTask);
        // The downloaded file reference is dropped once the device reports completion.
        otaFile = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // FirmwareUpgrader's connection events, on the main thread.

    public void onConnectSuccess(BluetoothDevice device) {
        // The device's OTA state reports start the upgrade once the file is downloaded.
        upgrader.listener = new MultiActionCallback(0, new DeviceUpgradeModel(0, this));
        // The upgrader's listener is installed before TRUE is reported, so state reports arriving
        // afterwards are handled.
        if (connectionListener != null) {
            connectionListener.onChanged(Boolean.TRUE);
        }
    }

    /**
     * 1 timeout, 2 bad address, 3 Bluetooth off, 5 exception.
     */
    public void onConnectError(int code) {
        Logger.log("SLFirmwareUpgradeModelImpl", "onConnectError " + code);
        if (connectionListener != null) {
            connectionListener.onChanged(Boolean.FALSE);
        }
    }

    /**
     * The device's result frame; a refusal fails the upgrade.
     */
    public void onResult(boolean result) {
        // A true result does nothing here; success is reported only through onFinish.
        if (!result) {
            notifyFailure(callback);
        }
    }
}
