/*
 * Base for calls that run a doExecute step against a ProductViewHolder and report the outcome
 * through a TaskCompletionSource. A failing status becomes an ApiException, a RemoteException is
 * first turned into a Status, and a runtime exception is set on the task as it is.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall extends MusicViewHolder {
    public final TaskCompletionSource taskCompletionSource;

    public TaskApiCall(int i, TaskCompletionSource taskSource) {
        super(i);
        this.taskCompletionSource = taskSource;
    }

    public abstract void doExecute(ProductViewHolder productViewHolder) throws RemoteException;

    @Override // api.internal.MusicViewHolder
    public final void onFailure(Status status) {
        ApiException statusException = new ApiException(status);
        this.taskCompletionSource.setException(statusException);
    }

    @Override // api.internal.MusicViewHolder
    public final void onException(RuntimeException runtimeException) {
        this.taskCompletionSource.setException(runtimeException);
    }

    @Override // api.internal.MusicViewHolder
    public final void execute(ProductViewHolder productViewHolder) throws DeadObjectException {
        try {
            doExecute(productViewHolder);
        } catch (DeadObjectException e) {
            // A dead remote object fails the task and is still rethrown, so the caller also
            // receives the DeadObjectException.
            onFailure(MusicViewHolder.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            onFailure(MusicViewHolder.toStatus(e2));
        } catch (RuntimeException e3) {
            this.taskCompletionSource.setException(e3);
        }
    }
}
