package api.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import base.BaseStub;
import base.ParcelHelper;
import statuscallback.TaskStatusCallback;
import util.DensityUtils;

/**
 * Binder stub for the status callback interface; only transaction code 1 is handled.
 */
public abstract class StatusCallbackStub extends BaseStub {
    public StatusCallbackStub() {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            Status status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
            // Rejects a parcel with trailing data after the Status.
            ParcelHelper.enforceNoDataAvail(parcel);
            TaskStatusCallback statusCallback = (TaskStatusCallback) this;
            // This cast assumes every concrete subclass is a TaskStatusCallback.
            DensityUtils.setResultOrException(status, statusCallback.result, statusCallback.taskSource);
            return true;
        }
        // Unknown codes return false so the base stub can handle or reject them.
        return false;
    }
}
