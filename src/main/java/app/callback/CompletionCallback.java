/*
 * Callback receiving a single untyped object when some operation completes.
 */
package app.callback;

public interface CompletionCallback {
void onComplete(Object o);
}
