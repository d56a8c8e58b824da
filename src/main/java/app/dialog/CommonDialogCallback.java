/*
 * Reports the OK button through onConfirm and the cancel button through onNoData.
 */
package app.dialog;

public interface CommonDialogCallback {

    void onConfirm();

    void onNoData();
}
