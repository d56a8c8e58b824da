// Stands in for Play services' task-backed status callback (a StatusCallback with a result and the task it completes).
package statuscallback;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.internal.StatusCallbackStub;

public final class TaskStatusCallback extends StatusCallbackStub {
    public final Object result;
    public final TaskCompletionSource taskSource;

    public TaskStatusCallback(Object result, TaskCompletionSource taskSource) {
        this.result = result;
        this.taskSource = taskSource;
    }
}
