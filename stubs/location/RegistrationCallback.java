// Stands in for Play services location's package-private fused-provider callback binder: holds the task to complete and the listener binder it registers.
package location;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegistrationCallback extends Binder {
    public final TaskCompletionSource completion;
    public final ListenerBinder binder;

    public RegistrationCallback(TaskCompletionSource completion, ListenerBinder binder) {
        this.completion = completion;
        this.binder = binder;
    }
}
