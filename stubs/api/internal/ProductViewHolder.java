// Stands in for Play services' per-API client connection (common.api.internal.zabq), whose members are private.
package api.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public final class ProductViewHolder {
    public final BaseGmsClient gmsClient;
    public final Map<ListenerKey, Object> listeners = new HashMap<>();
    public final Queue<MusicViewHolder> pending = new LinkedList<>();

    public ProductViewHolder(BaseGmsClient gmsClient) {
        this.gmsClient = gmsClient;
    }

    public boolean waitingForSignIn;

    /** Disconnects the client and fails its queued calls with the connection result's code. */
    public final void failConnection(ConnectionResult connectionResult) {
        onConnectionFailed(connectionResult, null);
    }

    public final void onConnectionFailed(ConnectionResult connectionResult, Exception exception) {
        this.waitingForSignIn = false;
        this.gmsClient.disconnect("onConnectionFailed with " + connectionResult);
        Status status = new Status(connectionResult.getErrorCode(), connectionResult.getErrorMessage());
        while (!this.pending.isEmpty()) {
            MusicViewHolder call = this.pending.remove();
            if (exception != null) {
                call.onException(new RuntimeException(exception));
            } else {
                call.onFailure(status);
            }
        }
    }

    /** The queued calls wait for the client to connect again. */
    public final void onConnectionSuspended(int cause) {
        this.waitingForSignIn = false;
    }

    /** Runs the queued calls while the client stays connected. */
    public final void processPending() {
        while (this.gmsClient.isConnected() && !this.pending.isEmpty()) {
            MusicViewHolder call = this.pending.remove();
            try {
                call.execute(this);
            } catch (DeadObjectException e) {
                this.gmsClient.disconnect("DeadObjectException thrown while running ApiCallRunner.");
            }
        }
    }
}
