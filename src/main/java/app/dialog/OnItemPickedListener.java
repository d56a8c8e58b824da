/*
 * Delivers a single picked value as a String through onResult.
 */
package app.dialog;

public interface OnItemPickedListener {
    void onResult(String data);
}
