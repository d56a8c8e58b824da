/*
 * A mutable record of a registration's status, its two result callbacks and its listener holder.
 */
package api.internal;

public final class RegistrationRecord {
    public int status;
    public ResultCallback successCallback;
    public ResultCallback failureCallback;
    public ListenerHolder listenerHolder;
}
