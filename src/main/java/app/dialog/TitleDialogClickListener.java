/*
 * Handles both buttons of TitleDialog. Index 0 (OK) dismisses and then calls onConfirm; any other
 * index dismisses and then calls onNoData.
 */
package app.dialog;

import android.view.View;

public final class TitleDialogClickListener implements View.OnClickListener{

    public final int index;
    public final TitleDialog dialog;

    public TitleDialogClickListener(TitleDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                dialog.dismiss();
                // The callback is null when none was set or after onDestroyView has cleared it,
                // and in that case the call is skipped.
                if (dialog.callback != null) {
                    dialog.callback.onConfirm();
                }
                break;
            default:
                dialog.dismiss();
                if (dialog.callback != null) {
                    dialog.callback.onNoData();
                }
                break;
        }
    }
}
