/*
 * Performs one step against a BaseGmsClient with one extra argument and may throw RemoteException.
 */
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;

public interface ResultCallback {
    void onResult(BaseGmsClient abstractClient, Object obj) throws RemoteException;
}
