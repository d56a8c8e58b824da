/*
 * Compares the connected device's firmware with the product firmware from the API and starts the
 * firmware download. refreshVersion requests product firmware info, then reads the local version
 * from the RCSP device status and pushes it to the version listener. isUpgradeNeeded and
 * startUpgrade both depend on product being set; the comparison also depends on a prior
 * refreshVersion. startUpgrade enqueues the download with a type 0 CallbackDispatcher, which
 * reports failures to upgradeCallback.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.alrino.audio.data.response.FirmwareFile;
import com.alrino.audio.data.response.ProductInfo;

import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.TaskRunner;
import app.dispatch.DispatchCallback;
import app.model.DeviceConnectionState;
import app.model.UpgradeError;
import app.navigation.ActivityNavigator;
import app.api.ApiClient;
import app.util.Logger;
import app.viewmodel.ContentObserver;

import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Firmware upgrade domain model implementation
 */
public final class FirmwareUpgradeModelImpl implements FirmwareUpgradeModel {

    public UiInfoListener progressListener;
    public UiInfoListener connectionListener;
    public UiInfoListener versionListener;
    public UiInfoListener stateListener;
    /**
     * Holds the local version with everything up to the first dot removed, or "" when the version
     * is unknown.
     */
    public String firmwareVersion;
    public UpgradeCallback upgradeCallback;
    public ProductInfo product;
    /**
     * A single-thread executor wrapped in a TaskRunner; release() releases it.
     */
    public final TaskRunner disposables = new TaskRunner(Executors.newSingleThreadExecutor());

    @Override
    public void refreshVersion() {
		// get current device type
        DeviceConnectionState connection  = DeviceManagerHolder.manager
                .getCurrentDeviceType();
        // Without a device type no firmware request is sent, but the local version is still read.
        if (connection != null) {
			// request to get the firmware
            ApiClient.getInstance()
                    .getFirmwareInfo(String.valueOf(connection.getId()))
                    .enqueue(new DispatchCallback(0, this));
        }
		// get the current version name
        TargetInfoResponse info = DeviceStatusManager.getInstance()
				.getDeviceInfo(RCSPController.getInstance().getUsingDevice());
        if (info == null) {
			this.firmwareVersion = "";
			UiInfoListener cb = versionListener;
            if (cb != null) {
                ((ContentObserver) cb).onChanged("");
            }
            return;
        }
        String version = info.getVersionName();
		Logger.log("JLFirmwareUpgradeModelImpl", "getFirmwareVersion = " + version);
        if (version == null) {
			this.firmwareVersion = "";
        } else {
			// For example, "1.2.3" becomes "2.3"; with no dot, indexOf gives -1, so "V12" stays
			// "V12".
			this.firmwareVersion = version.substring(version.indexOf(".") + 1);
        }
		UiInfoListener callback = versionListener;
        if (callback != null) {
			((ContentObserver) callback).onChanged(firmwareVersion);
        }
    }

    @Override
    public void checkConnection() {
        if (connectionListener == null) return;
        RCSPController controller = RCSPController.getInstance();
        BluetoothDevice using = controller.getUsingDevice();
        boolean connected = false;
        // Counts as connected only when RCSP's using device has the DeviceManager's current MAC;
        // no using device means false.
        if (using != null) {
			connected = using.getAddress().equals(
                        DeviceManagerHolder.manager.currentDeviceMac);
        }
		UiInfoListener cb = connectionListener;
        Boolean val = connected;
        ((ContentObserver) cb).onChanged(val);
    }

    @Override
    public void setConnectionListener(ContentObserver listener) {
        this.connectionListener = listener;
    }

    @Override
    public boolean isUpgradeNeeded() {
		// Returns false whenever product is missing or either version fails
		// ActivityNavigator.isValid; otherwise it is true only if compareVersion of the product
		// version against the local one is positive.
		if (!( product != null
			    && ActivityNavigator.isValid(firmwareVersion)
			    && ActivityNavigator.isValid(product.getFirmwareVersion()))) {
            return false;
        }
		return ActivityNavigator.compareVersion(
				product.getFirmwareVersion(), firmwareVersion) > 0;
    }

	@Override
    public void setVersionListener(ContentObserver con) {
        this.versionListener = con;
	}

    @Override
    public void setProgressListener(ContentObserver listener) {
        this.progressListener = listener;
    }

    @Override
    public void startUpgrade(UpgradeCallback callback) {
        // A null callback does nothing and reports no error.
        if (callback == null) return;
        this.upgradeCallback = callback;
        if (this.product == null) {
			this.upgradeCallback.onError(UpgradeError.UPGRADE_ERROR);
            return;
        }

		DeviceConnectionState state = DeviceManagerHolder.manager
				.getCurrentDeviceType();
		if (state == null) {
			upgradeCallback.onError(UpgradeError.UPGRADE_INFO_ERROR);
            return;
        }

		// Key example: name "X", id 7 and version "1.0" give "firmware_upgrade_X_7_1.0"; the key
		// travels as the dispatcher payload to FileDownloadTask.
		String key = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s",
			state.getName(),
			state.getId(),
			product.getFirmwareVersion());

		// Only the first firmware file is downloaded; an empty list throws
		// IndexOutOfBoundsException.
		FirmwareFile target = (FirmwareFile) product.getFirmwareList().get(0);
        ApiClient.getInstance()
                 .downloadFile(target.getUrl())
                 .enqueue(new CallbackDispatcher(this, 0, key));
    }

    @Override
    public void release() {
		disposables.release();
    }

    @Override
    public void setStateListener(ContentObserver listener) {
        this.stateListener = listener;
    }

}
