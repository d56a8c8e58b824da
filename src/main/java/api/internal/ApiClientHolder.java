package api.internal;

/**
 * Holds an ApiClient.
 */
public final class ApiClientHolder {
    public final ApiClient client;

    public ApiClientHolder(ApiClient client) {
        this.client = client;
    }
}
