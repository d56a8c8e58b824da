package actions;

import com.alrino.audio.data.EqItem;
import com.alrino.audio.ui.EqSettingsActivity;

import app.dialog.CommonDialogCallback;
import app.media.loader.AlarmPreferences;

/**
 * Confirm dialog of the EQ long-press sheet: kind 3 deletes the custom EQ of the holder (second =
 * the EqSettingsActivity, first = the EqItem).
 */
public final class ConfirmCallback implements CommonDialogCallback {
    public final int kind;
    public final Object target;

    public ConfirmCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        // target must be a holder whose second is the EqSettingsActivity and first the EqItem; any
        // other object fails these casts.
        AlarmPreferences holder = (AlarmPreferences) target;
        EqSettingsActivity activity = (EqSettingsActivity) holder.second;
        activity.viewModel.deleteEq(((EqItem) holder.first).getIndex());
    }

    /**
     * Nothing to do when the dialog closes without data.
     */
    @Override
    public void onNoData() {
    }
}
