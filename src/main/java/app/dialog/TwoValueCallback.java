/*
 * Declares a callback that reports two int values through onPicked, with a separate no-argument
 * onNoData notification.
 */
package app.dialog;

public interface TwoValueCallback {

    void onPicked(int first, int second);

    void onNoData();
}
