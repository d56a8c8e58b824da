/*
 * An Executor that posts each runnable to the given Handler, so tasks run later, in posting order,
 * on that handler's looper thread.
 */
package api.internal;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler looperHandler) {
        this.handler = looperHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
