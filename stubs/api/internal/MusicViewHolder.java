// Stands in for Play services' API call base (common.api.internal.zai/zac), whose members are obfuscated or package-private.
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;

public abstract class MusicViewHolder {
    public final int type;

    public MusicViewHolder(int type) {
        this.type = type;
    }

    /** A remote failure becomes status 19 (REMOTE_EXCEPTION) naming the exception. */
    public static Status toStatus(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException runtimeException);

    public abstract void execute(ProductViewHolder client) throws DeadObjectException;

    public abstract void track(zaad tracker, boolean flag);

    public abstract boolean autoResolvesMissingFeatures(ProductViewHolder client);

    public abstract Feature[] getRequiredFeatures(ProductViewHolder client);
}
