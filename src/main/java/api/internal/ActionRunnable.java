/*
 * Runs one of three deferred actions, chosen by code, on a payload cast to the type that code
 * expects. Code 0 reports a sign-in failure, a ConnectionResult with code 4, to the sign-in
 * client's connection manager. Code 1 runs a ProductViewHolder's pending work. Any other code
 * disconnects the wrapped client's GMS client.
 */
package api.internal;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class ActionRunnable implements Runnable {
    public final int code;
    public final Object payload;

    public ActionRunnable(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // A payload of the wrong type for its code fails with ClassCastException when the runnable
        // runs.
        switch (code) {
            case 0:
                SignInClientImpl signInClientImpl = (SignInClientImpl) payload;
                signInClientImpl.connectionManager.onSignInFailed(new ConnectionResult(4));
                return;
            case 1:
                ((ProductViewHolder) payload).processPending();
                return;
            default:
                ClientWrapper clientWrapper = (ClientWrapper) payload;
                BaseGmsClient gmsClient = clientWrapper.client.gmsClient;
                // The disconnect message starts with the concrete client class name, for example
                // "SomeClient disconnecting because it was signed out."
                gmsClient.disconnect(gmsClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
        }
    }
}
