/*
 * Static shared storage: a concurrent METHOD_CACHE map and a fixed array of four ScanState slots.
 */
package app.eventbus;

import java.util.concurrent.ConcurrentHashMap;

public final class HandlerMethodFinder {
    public static final ConcurrentHashMap METHOD_CACHE = new ConcurrentHashMap<>();
    public static final ScanState[] STATE_POOL = new ScanState[4];
}
