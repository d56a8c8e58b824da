/*
 * Binder stub for the IStatusCallback interface that handles only transaction code 1. It reads a
 * Status from the parcel and completes the TaskStatusCallback's task, with the stored result on
 * success or with an ApiException otherwise. Any other code returns false. Every instance must be
 * a TaskStatusCallback, or the cast fails.
 */
package api.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

import statuscallback.TaskStatusCallback;

public abstract class StatusCallbackStub extends zab {
    public StatusCallbackStub() {
        super("com.google.android.gms.common.api.internal.IStatusCallback");
    }

    @Override
    public final boolean zaa(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 1) {
            Status status = (Status) zac.zaa(parcel, Status.CREATOR);
            zac.zab(parcel);
            TaskStatusCallback statusCallback = (TaskStatusCallback) this;
            TaskUtil.setResultOrApiException(status, statusCallback.result, statusCallback.taskSource);
            return true;
        }
        return false;
    }
}
