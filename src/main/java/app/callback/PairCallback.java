/*
 * Callback delivering two strings together in one call, in a fixed order.
 */
package app.callback;

public interface PairCallback{
    void onPair(String first, String second);
}
