package api.internal;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import base.LooperHandler;
import clientapi.ClientBuilder;
import common.ClientConnectionCallbacks;
import common.ClientConnectionFailedListener;
import gmsclient.ClientSettings;
import signin.SignInClient;
import signin.SignInConstants;
import signinstub.SignInCallbackStub;

import java.util.Set;

/**
 * Bridges the sign-in client's connection events into the ApiManager that owns it; signInClient
 * and connectionManager must be set before any callback arrives.
 */
public final class SignInClientImpl extends SignInCallbackStub implements ClientConnectionCallbacks, ClientConnectionFailedListener {
    public static final ClientBuilder DEFAULT_SIGNIN_BUILDER = SignInConstants.CLIENT_BUILDER;
    public SignInClient signInClient;
    public ApiManager connectionManager;
    public final Context context;
    public final Set scopes;
    public final ClientSettings clientSettings;
    public final Handler handler;
    public final ClientBuilder signInBuilder;

    public SignInClientImpl(Context context, LooperHandler handler, ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // Scopes are taken from the settings once, at construction.
        this.scopes = clientSettings.scopes;
        this.signInBuilder = DEFAULT_SIGNIN_BUILDER;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ApiManager connectionManager = this.connectionManager;
        // The client may already have been removed from the manager, hence the null check.
        ProductViewHolder client = (ProductViewHolder) connectionManager.manager.clients.get(connectionManager.apiKey);
        if (client != null) {
            // A suspension during sign-in fails the connection with code 17 instead of suspending
            // it.
            if (client.waitingForSignIn) {
                client.failConnection(new ConnectionResult(17));
            } else {
                client.onConnectionSuspended(cause);
            }
        }
    }

    @Override
    public final void onConnected() {
        // Sign-in starts only once the sign-in client has connected.
        this.signInClient.signIn(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.connectionManager.onSignInFailed(connectionResult);
    }
}
