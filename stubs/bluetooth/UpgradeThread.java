// Stands in for the SPP upgrade SDK's worker thread: socket connect (message 18) and writes (message 17) run on its handler.
package bluetooth;

import android.os.Handler;
import android.os.HandlerThread;

public final class UpgradeThread extends HandlerThread {

    public volatile Handler handler;

    public UpgradeThread() {
        super("UpgradeThread");
    }
}
