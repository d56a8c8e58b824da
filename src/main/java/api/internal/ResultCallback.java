package api.internal;

import android.os.RemoteException;

import gmsclient.BaseClient;

/**
 * Runs a request against a client, completing the given object.
 */
public interface ResultCallback {
    void onResult(BaseClient abstractClient, Object obj) throws RemoteException;
}
