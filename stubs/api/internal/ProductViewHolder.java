// Stands in for Play services' per-API client connection (common.api.internal.zabq), whose members are private.
package api.internal;

import android.os.DeadObjectException;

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
