// Stands in for Play services' task callback holder (tasks.zzd/zzj): the continuation or listener with the task it completes or its lock.
package tasks;

public final class TaskCallbackHolder {
    public final Object handle;
    public final Object target;

    public TaskCallbackHolder(Object handle, Object target) {
        this.handle = handle;
        this.target = target;
    }
}
