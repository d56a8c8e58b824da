// Stands in for Play services location's package-private IStatusCallback: completes the task from the service's status.
package location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback extends IStatusCallback.Stub {
    private final Object result;
    private final TaskCompletionSource completion;

    public StatusCallback(Object result, TaskCompletionSource completion) {
        this.result = result;
        this.completion = completion;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, result, completion);
    }
}
