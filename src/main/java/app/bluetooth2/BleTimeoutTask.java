package app.bluetooth2;

import app.util.Logger;

/**
 * Runs a deferred {@link BleManager} action: type 0 stops the scan, any other type handles a request timeout.
 */
public final class BleTimeoutTask implements Runnable {
    public final int type;
    public final BleManager manager;

    public BleTimeoutTask(BleManager bleManager, int i) {
        this.type = i;
        this.manager = bleManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        BleManager bleManager = this.manager;
        // Only type 0 stops the scan; every other value, including negatives, is treated as a
        // request timeout.
        switch (i) {
            case 0:
                bleManager.stopScan();
                return;
            default:
                Logger.debug("BleManager", "request timeout");
                bleManager.onRequestTimeout();
                return;
        }
    }
}
