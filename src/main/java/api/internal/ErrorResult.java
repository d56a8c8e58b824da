/*
 * Pairs a ConnectionResult with an integer error code; both are fixed at construction and cannot
 * change.
 */
package api.internal;

import com.google.android.gms.common.ConnectionResult;

public final class ErrorResult {
    public final ConnectionResult result;
    public final int errorCode;

    public ErrorResult(ConnectionResult result, int errorCode) {
        com.bumptech.glide.d_2.v(result);
        this.result = result;
        this.errorCode = errorCode;
    }
}
