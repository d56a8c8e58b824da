package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import app.media.loader.ConnectionManager;
import app.media.loader.EqRenameCallback;
import common.ResolvableStatusException;
import common.StatusException;
import concurrent.LooperExecutor;
import errors.StatusExceptionMapper;
import tasks.CompletionListener;
import tasks.DefaultExecutors;
import tasks.TaskSource;
import tasks.TaskState;

import java.util.Map;

/**
 * API call whose request carries the required features and the callback that runs it.
 */
public final class ApiMethodCall extends MusicViewHolder {
    public final TaskSource taskCompletionSource;
    public final ImmutableMapBuilder request;
    public final StatusExceptionMapper notifier;

    public ApiMethodCall(int i, ImmutableMapBuilder requestBuilder, TaskSource taskSource, StatusExceptionMapper exceptionMapper) {
        super(i);
        this.taskCompletionSource = taskSource;
        this.request = requestBuilder;
        this.notifier = exceptionMapper;
        // Type 2 calls may not auto-resolve missing features.
        if (i == 2 && requestBuilder.dataShared) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean autoResolvesMissingFeatures(ProductViewHolder productViewHolder) {
        return this.request.dataShared;
    }

    @Override
    public final Feature[] getRequiredFeatures(ProductViewHolder productViewHolder) {
        return (Feature[]) this.request.data;
    }

    @Override
    public final void onFailure(Status status) {
        this.notifier.getClass();
        // A status carrying a resolution becomes a ResolvableStatusException, so callers can start
        // the resolution.
        StatusException statusException = status.c != null ? new ResolvableStatusException(status) : new StatusException(status);
        this.taskCompletionSource.setException(statusException);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.taskCompletionSource.setException(runtimeException);
    }

    @Override
    public final void execute(ProductViewHolder productViewHolder) throws DeadObjectException {
        TaskSource taskSource = this.taskCompletionSource;
        try {
            this.request.notifyResult(productViewHolder.gmsClient, taskSource);
        } catch (DeadObjectException e) {
            // Rethrown without failing the task, unlike other remote errors, leaving the task to
            // the caller.
            throw e;
        } catch (RemoteException e2) {
            onFailure(MusicViewHolder.toStatus(e2));
        } catch (RuntimeException e3) {
            taskSource.setException(e3);
        }
    }

    @Override
    public final void track(ConnectionManager connectionManager, boolean z) {
        TaskSource taskSource = this.taskCompletionSource;
        ((Map) connectionManager.trackedTasks).put(taskSource, Boolean.valueOf(z));
        TaskState taskState = taskSource.task;
        EqRenameCallback eqRenameCallback = new EqRenameCallback(connectionManager, taskSource, 14);
        taskState.getClass();
        LooperExecutor mainExecutor = DefaultExecutors.main;
        // The callback runs on the main executor when the task completes; if it is already
        // complete, flushIfComplete runs it now.
        CompletionListener completionListener = new CompletionListener(mainExecutor, eqRenameCallback);
        taskState.listenerQueue.add(completionListener);
        taskState.flushIfComplete();
    }
}
