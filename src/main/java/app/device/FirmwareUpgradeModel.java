/*
 * Declares firmware upgrade operations: listeners for version, connection, progress and state,
 * version refresh, connection check, upgrade-need test, upgrade start and release.
 */
package app.device;

import app.viewmodel.ContentObserver;

/**
 * Firmware upgrade domain model interface
 */
public interface FirmwareUpgradeModel {

    void refreshVersion();
    void setConnectionListener(ContentObserver listener);
    boolean isUpgradeNeeded();
    void startUpgrade(UpgradeCallback callback);
    void setVersionListener(ContentObserver listener);
    void release();
    void setProgressListener(ContentObserver listener);
    void checkConnection();
    void setStateListener(ContentObserver listener);
}
