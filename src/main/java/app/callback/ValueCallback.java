/*
 * Callback delivering a single untyped value through its one method.
 */
package app.callback;

public interface ValueCallback {
    void onValue(Object t);
}
