// Stands in for Glide's package-private DiskCacheWriteLocker.WriteLockPool: spare lock entries for reuse.
package locks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class LockPool {
    public final Queue<LockEntry> queue = new ArrayDeque<>();

    public LockPool(int unused) {
    }
}
