/*
 * Dispatches taps from the EQ long-press sheet using the action code fixed at construction. 0
 * closes the sheet, 1 asks the activity to confirm deletion, and any other value opens a rename
 * editor filled with the EQ name. Both non-cancel branches take the EQ item and the
 * EqSettingsActivity from the dialog's listener pair and skip their work when it is null. Every
 * branch ends by dismissing the sheet.
 */
package app.dialog;

import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.data.EqItem;
import com.alrino.audio.ui.EqSettingsActivity;

import actions.ConfirmCallback;
import app.media.loader.AlarmPreferences;
import app.media.loader.EqRenameCallback;

public final class EqLongPressClickListener implements View.OnClickListener{

    public final int action;
    public final EqLongPressDialog dialog;

    public EqLongPressClickListener(EqLongPressDialog dialog, int action){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EqLongPressDialog dialog = this.dialog;

        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                AlarmPreferences holder = dialog.listener;
                if (holder != null) {
                    // The pair's second value must be an EqSettingsActivity, or this cast throws
                    // ClassCastException.
                    EqSettingsActivity activity = (EqSettingsActivity) holder.second;
                    String tip = activity.getString(R.string.delete_eq_tip);
                    // The confirm dialog only asks the question; whatever follows confirmation
                    // runs through ConfirmCallback, which receives the whole pair.
                    ConfirmCallback confirmCallback = new ConfirmCallback(3, holder);
                    int state = EqSettingsActivity.INITIAL_STATE;
                    activity.showConfirmDialog(tip, confirmCallback);
                }
                dialog.dismiss();
                return;
            default:
                holder = dialog.listener;
                if (holder != null) {
                    EqSettingsActivity activity = (EqSettingsActivity) holder.second;
                    EqItem item = (EqItem) holder.first;
                    String name = item.getEqName();
                    int state = EqSettingsActivity.INITIAL_STATE;
                    // A new EditTextDialog replaces the activity's field on every tap, and a fresh
                    // instance is not yet added, so whether it shows comes down to
                    // activity.resumed.
                    activity.addEqDialog = new EditTextDialog();
                    if (!activity.addEqDialog.isAdded() && activity.resumed) {
                        activity.addEqDialog.title = activity.getString(R.string.rename_eq);
                        EditTextDialog editTextDialog = activity.addEqDialog;
                        // These fields are set before show() because EditTextDialog reads them
                        // only in onCreateDialog. The current name serves as both the starting
                        // text and the hint, and input is capped at 32 characters.
                        editTextDialog.initialText = name;
                        editTextDialog.hint = name;
                        editTextDialog.maxLength = 32;
                        editTextDialog.callback = new EqRenameCallback(activity, item, 22);
                        editTextDialog.show(activity.getSupportFragmentManager(), activity.dialogTag);
                    }
                }
                dialog.dismiss();
                return;
        }
    }

}
