/*
 * Fans media load events out to a shared list of listener holders, stamping every callback with
 * the window index and period id fixed at construction. A caller registers holders on the list,
 * then calls one dispatch method per event. Each method walks the list once and hands the listener
 * call to that holder's handler, so each listener hears events on its own handler's thread.
 */
package app.dispatch2;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.util.Util;

/**
 * Each dispatch method queues one task per registered listener. The task goes to that listener's
 * handler through Util.postOrRun.
 */
public final class MediaEventDispatcher {
    /**
     * Stored by reference from the constructor, so holders added to the caller's list later still
     * receive events.
     */
    public final CopyOnWriteArrayList<ListenerHolder> listeners;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;
    /**
     * Both constructors set this to 0.
     */
    public final long mediaTimeOffsetUs;

    /**
     * Converts microseconds to milliseconds and adds the offset: 2,500,000 becomes 2500, plus
     * offset 0 gives 2500.
     */
    public final long adjustMediaTime(long mediaTimeUs) {
        long mediaTimeMs = Util.usToMs(mediaTimeUs);
        // -9223372036854775807L marks an unset time and is passed through unchanged
        return mediaTimeMs != -9223372036854775807L ? mediaTimeOffsetUs + mediaTimeMs : -9223372036854775807L;
    }

    public final void dispatchUpstreamDiscarded(MediaLoadData mediaLoadData) {
        // The copy-on-write iterator walks a snapshot, so a listener added or removed during
        // dispatch neither breaks the loop nor changes who hears this event.
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder)iterator.next();
            MediaEventListener listener = listenerHolder.listener;
            // The lambda captures the listener, window index, period id and data now, so a task
            // run later still sees these values.
            Runnable task = () -> listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData);
            // postOrRun runs the task at once when called on the handler's thread and posts it
            // otherwise.
            Util.postOrRun(listenerHolder.handler, task);
        }

    }

    public final void dispatchLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder)iterator.next();
            MediaEventListener listener = listenerHolder.listener;
            // Only the tag passed to LoadEventTask differs between the completed (2), canceled (1)
            // and started (0) dispatchers.
            Runnable task = (Runnable)(new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 2));
            Util.postOrRun(listenerHolder.handler, task);
        }

    }

    public final void dispatchLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder)iterator.next();
            MediaEventListener listener = listenerHolder.listener;
            Runnable task = (Runnable)(new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 1));
            Util.postOrRun(listenerHolder.handler, task);
        }

    }

    public final void dispatchLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder)iterator.next();
            MediaEventListener listener = listenerHolder.listener;
            // A separate task class carries the error and the wasCanceled flag along with the load
            // info.
            Runnable task = (Runnable)(new LoadErrorTask(this, listener, loadEventInfo, mediaLoadData, error, wasCanceled));
            Util.postOrRun(listenerHolder.handler, task);
        }

    }

    public final void dispatchLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder)iterator.next();
            MediaEventListener listener = listenerHolder.listener;
            Runnable task = (Runnable)(new LoadEventTask(this, listener, loadEventInfo, mediaLoadData, 0));
            Util.postOrRun(listenerHolder.handler, task);
        }

    }

    public MediaEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        mediaTimeOffsetUs = 0;
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public MediaEventDispatcher() {
        // Gives an empty list, window 0 and a null period id, so dispatching does nothing until
        // holders are added to listeners.
        this(new CopyOnWriteArrayList(), 0, (MediaPeriodId)null);
    }
}
