package app.download;

import java.io.File;

import app.device.CallbackDispatcher;
import app.device.FirmwareUpgradeModelImpl;
import app.device.UpgradeCallback;
import app.model.UpgradeError;
import app.util.Logger;

/**
 * Download callback; kind 29 (target the CallbackDispatcher of FirmwareUpgradeModelImpl) receives
 * the JL firmware file.
 */
public final class DownloadCallback implements app.callback2.DownloadCallback {
    public final int kind;
    public final Object target;

    public DownloadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFileReady(File file) {
        UpgradeCallback callback = ((FirmwareUpgradeModelImpl) ((CallbackDispatcher) target).owner).upgradeCallback;
        if (!file.exists()) {
            callback.onError(UpgradeError.DOWNLOAD_FILE_ERROR);
            return;
        }
        // The RCSP OTA manager of com.jieli.jl_bt_ota that takes the file is not served and has no
        // replacement yet, so the JL upgrade ends here.
        Logger.log("JLFirmwareUpgradeModelImpl", "no OTA manager for " + file.getPath());
        callback.onError(UpgradeError.UPGRADE_ERROR);
    }
}
