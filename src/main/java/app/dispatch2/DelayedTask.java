/*
 * Runnable that carries one PlayerCore and a task code, so one class can be queued for either of
 * two deferred actions on that player; each run reads both final fields and acts on the target
 * once.
 */
package app.dispatch2;

public final class DelayedTask implements Runnable {
    public final int taskType;
    public final PlayerCore target;
    public DelayedTask(PlayerCore target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        PlayerCore target = this.target;
        // type 0 runs release; any other type notifies the callback unless the target is released
        switch(taskType) {
            case 0:
                target.release();
                return;
            default:
                if (!target.released) {
                    MediaSessionCallback callback = target.sessionCallback;
                    // getClass() throws NullPointerException here if no callback is set.
                    callback.getClass();
                    callback.onContinueLoadingRequested(target);
                }

        }
    }
}
