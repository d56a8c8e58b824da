/*
 * Wraps one Api.Client in a final field so it can be passed around.
 */
package api.internal;

import com.google.android.gms.common.api.Api;

public final class ApiClientHolder {
    public final Api.Client client;

    public ApiClientHolder(Api.Client client) {
        this.client = client;
    }
}
