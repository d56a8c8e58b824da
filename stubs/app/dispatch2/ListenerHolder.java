// Stands in for ExoPlayer's private MediaSourceEventListener.EventDispatcher.ListenerAndHandler: a listener and the handler it is called on.
package app.dispatch2;

import android.os.Handler;

public final class ListenerHolder {
    public final Handler handler;
    public final MediaEventListener listener;

    public ListenerHolder(Handler handler, MediaEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
