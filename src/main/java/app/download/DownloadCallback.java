package app.download;

import java.io.File;

import app.device.CallbackDispatcher;
import app.device.FirmwareUpgradeModelImpl;
import app.device.JLOtaManager;
import app.device.UpgradeCallback;
import app.model.UpgradeError;
import app.media.MediaActionCallback;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

/**
 * Download callback; kind 29 (target the CallbackDispatcher of FirmwareUpgradeModelImpl) receives
 * the JL firmware file and upgrades the device with it over RCSP.
 */
public final class DownloadCallback implements app.callback2.DownloadCallback {
    public final int kind;
    public final Object target;

    public DownloadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Start and progress are ignored; only the finished file drives the upgrade.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFileReady(File file) {
        // Kind is not checked. The target must be a CallbackDispatcher owned by a
        // FirmwareUpgradeModelImpl, and it is read before the file check so errors reach it.
        UpgradeCallback callback = ((FirmwareUpgradeModelImpl) ((CallbackDispatcher) target).owner).upgradeCallback;
        // FileDownloadTask deletes the file when a write fails, so a missing file means the
        // download failed.
        if (!file.exists()) {
            callback.onError(UpgradeError.DOWNLOAD_FILE_ERROR);
            return;
        }
        // Kind 1 of MediaActionCallback passes the OTA's events on to the model's upgrade callback.
        new JLOtaManager(RCSPController.getInstance().getUsingDevice())
                .startOTA(file.getPath(), new MediaActionCallback(1, ((CallbackDispatcher) target).owner));
    }
}
