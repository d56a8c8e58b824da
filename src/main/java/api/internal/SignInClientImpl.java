/*
 * Connects a sign-in client's connection events to a ClientCallbacks connection manager. Its
 * scopes come from the settings' required scopes, and its builder from a fixed default.
 * connectionManager and signInClient are not set by the constructor and are used without null
 * checks, so both must be assigned before any callback arrives. On connect the object hands itself
 * to the sign-in client, and a connection failure is passed on as a sign-in failure.
 */
package api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.zae;
import com.google.android.gms.signin.zad;
import com.google.android.gms.signin.internal.zac;

import googleapi.ClientCallbacks;

import java.util.Set;

public final class SignInClientImpl extends zac implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final Api.AbstractClientBuilder DEFAULT_SIGNIN_BUILDER = zad.zac;
    public zae signInClient;
    public ClientCallbacks connectionManager;
    public final Context context;
    public final Set scopes;
    public final ClientSettings clientSettings;
    public final Handler handler;
    public final Api.AbstractClientBuilder signInBuilder;

    public SignInClientImpl(Context context, Handler handler, ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.getRequiredScopes();
        this.signInBuilder = DEFAULT_SIGNIN_BUILDER;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ClientCallbacks connectionManager = this.connectionManager;
        ProductViewHolder client = (ProductViewHolder) connectionManager.manager.clients.get(connectionManager.apiKey);
        if (client != null) {
            // A suspension goes to the ProductViewHolder registered for the manager's API key. A
            // client still waiting for sign-in fails with code 17 instead, and if no client is
            // registered the event is ignored.
            if (client.waitingForSignIn) {
                client.failConnection(new ConnectionResult(17));
            } else {
                client.onConnectionSuspended(cause);
            }
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.signInClient.zad(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.connectionManager.onSignInFailed(connectionResult);
    }
}
