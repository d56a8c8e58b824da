package app.device;

import app.model.UpgradeError;

/**
 * Listener for firmware upgrade results.
 */
public interface UpgradeCallback {
    /**
     * Called once the upgrade completes.
     */
    void onSuccess();
    /**
     * Reports upgrade progress.
     */
    void onProgress(int progress);
    void onError(UpgradeError error);
    void onStart();
}
