// Stands in for Play services' task implementation (tasks.zzw), whose members are package-private: one result or failure, set once under the lock.
package tasks;

public final class TaskImpl {
    public final Object lock = new Object();
    public final TaskListeners listeners = new TaskListeners();
    public boolean complete;
    public boolean cancelled;
    public Object result;
    public Exception exception;

    public final void checkNotComplete() {
        if (this.complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * Null is accepted here; Play services rejects it.
     */
    public final void setException(Exception exception) {
        synchronized (this.lock) {
            checkNotComplete();
            this.complete = true;
            this.exception = exception;
        }
        this.listeners.flush(this);
    }
}
