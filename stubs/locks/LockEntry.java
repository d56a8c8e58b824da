// Stands in for Glide's package-private DiskCacheWriteLocker.WriteLock: a lock and the count of its holders.
package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int holders;
}
