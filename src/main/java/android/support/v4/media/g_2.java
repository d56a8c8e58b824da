package android.support.v4.media;

import api.internal.EventCallback;
import api.internal.ListenerHolder;

/**
 * A Runnable whose role is chosen by a: 16 hands a notification to the listener that a
 * ListenerHolder still holds.
 */
public final class g_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The argument order differs from the field order: owner goes to b, payload to c, type to a.
     */
    public g_2(Object owner, Object payload, int type) {
        this.a = type;
        this.b = owner;
        this.c = payload;
    }

    @Override
    public final void run() {
        // Every type value takes this default branch.
        switch (this.a) {
            default:
                // A holder cleared by unregistering has no listener left; the notification is dropped.
                Object listener = ((ListenerHolder) this.b).listener;
                if (listener != null) {
                    ((EventCallback) this.c).notifyListener(listener);
                }
        }
    }
}
