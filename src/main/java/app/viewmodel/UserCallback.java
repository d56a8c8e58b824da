/*
 * Result contract for user actions: onSuccess carries the action's result object, onError signals
 * failure without any detail.
 */
package app.viewmodel;

public interface UserCallback {
    void onError();

    void onSuccess(Object obj);
}
