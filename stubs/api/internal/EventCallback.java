// Stands in for Play services' ListenerHolder.Notifier: hands one notification to the held listener.
package api.internal;

public interface EventCallback {
    void notifyListener(Object listener);
}
