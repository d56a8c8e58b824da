package api;

/**
 * Result of a plain HTTP request; a failure carries the HTTP status, or -1 when the transport or
 * the body handling failed.
 */
public interface ApiCallback {
    void onFail(int code);

    void onSuccess(String body);
}
