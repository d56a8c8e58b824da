/*
 * Runs one API request against a connected client and reports the outcome through a
 * TaskCompletionSource. execute hands the client's GMS client and the task source to the request
 * builder's notifyResult, which runs the request. A RemoteException is turned into a Status by
 * MusicViewHolder.toStatus and then into an ApiException, or into a ResolvableApiException when
 * the status has a resolution. A runtime exception is set on the task as it is. The required
 * features and the auto-resolve flag are read from the same request builder.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import app.media.loader.ConnectionManager;
import app.media.loader.EqRenameCallback;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.TaskTrackerAccess;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import tasks.CompletionListener;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class ApiMethodCall extends MusicViewHolder {
    public final TaskCompletionSource taskCompletionSource;
    public final ImmutableMapBuilder request;
    public final StatusExceptionMapper notifier;

    public ApiMethodCall(int i, ImmutableMapBuilder requestBuilder, TaskCompletionSource taskSource, StatusExceptionMapper exceptionMapper) {
        super(i);
        this.taskCompletionSource = taskSource;
        this.request = requestBuilder;
        this.notifier = exceptionMapper;
        // Throws IllegalArgumentException when i is 2 and the request's dataShared flag is set.
        // For a feature-carrying builder that flag is true only when it has a feature array and
        // was built with auto-resolve on.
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
        // The cast assumes the request came from the feature-array constructor, where data holds a
        // Feature[] or null.
        return (Feature[]) this.request.data;
    }

    @Override
    public final void onFailure(Status status) {
        this.notifier.getClass();
        // A status carrying a resolution becomes a ResolvableApiException, so callers can start
        // the resolution.
        ApiException statusException = status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
        this.taskCompletionSource.setException(statusException);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.taskCompletionSource.setException(runtimeException);
    }

    @Override
    public final void execute(ProductViewHolder productViewHolder) throws DeadObjectException {
        TaskCompletionSource taskSource = this.taskCompletionSource;
        try {
            this.request.notifyResult(productViewHolder.gmsClient, taskSource);
        } catch (DeadObjectException e) {
            // Rethrown without touching the task, unlike TaskApiCall, which fails its task before
            // rethrowing; here the task is left unset.
            throw e;
        } catch (RemoteException e2) {
            onFailure(MusicViewHolder.toStatus(e2));
        } catch (RuntimeException e3) {
            taskSource.setException(e3);
        }
    }

    @Override
    public final void track(zaad tracker, boolean z) {
        TaskCompletionSource taskSource = this.taskCompletionSource;
        // The tracker keeps the task until it completes.
        TaskTrackerAccess.track(tracker, taskSource, z);
    }
}
