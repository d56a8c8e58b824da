// Stands in for Play services' per-client connection callbacks of the API manager (common.api.internal.zabu), whose members are package-private.
package googleapi;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import api.internal.ProductViewHolder;

public final class ClientCallbacks {
    public final Manager manager;
    public final Object apiKey;
    public final Api.Client client;
    public IAccountAccessor accessor;
    public Set scopes;
    public boolean connected;

    public ClientCallbacks(Manager manager, Object apiKey, Api.Client client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** Fails the manager's connection for this client's key, if it is still registered. */
    public void onFailure(ConnectionResult connectionResult) {
        ProductViewHolder connection = (ProductViewHolder) manager.clients.get(apiKey);
        if (connection != null) {
            connection.failConnection(connectionResult);
        }
    }

    public void onSignInFailed(ConnectionResult connectionResult) {
        onFailure(connectionResult);
    }

    /** The manager's table of client connections by API key. */
    public static final class Manager {
        public final Map<Object, ProductViewHolder> clients = new ConcurrentHashMap<>();
    }
}
