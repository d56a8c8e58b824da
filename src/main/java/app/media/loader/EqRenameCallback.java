package app.media.loader;

import android.view.View;

import com.alrino.audio.data.DeviceListItem;
import com.alrino.audio.data.EqItem;
import com.alrino.audio.ui.EqSettingsActivity;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.doqaus.audio.R;

import app.dialog.EditDialogCallback;
import ui.adapter.DeviceListAdapter;

/**
 * One class for several roles, chosen by kind: 21 holds the views of the item_device_add row
 * (rootView, payload = the add button); 22 renames a custom EQ (target = EqSettingsActivity,
 * payload = the EqItem) with the name typed in the edit dialog; 24 is the swipe listener of a
 * device row, keeping each open row in DeviceListAdapter.cache under its mac so that the next
 * list diff closes it.
 */
public final class EqRenameCallback implements SwipeRevealLayout.SwipeListener, EditDialogCallback {
    public final int kind;
    public final Object rootView;
    public final Object payload;
    public final Object target;

    /**
     * Kind 21 form: views only, and target stays null.
     */
    public EqRenameCallback(View rootView, int kind, View payload) {
        this.kind = kind;
        this.rootView = rootView;
        this.payload = payload;
        this.target = null;
    }

    /**
     * Kinds 22 and 24 form: rootView stays null.
     */
    public EqRenameCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.rootView = null;
    }

    @Override
    public void onOpened(SwipeRevealLayout view) {
        // Keyed by mac, so reopening a row replaces the earlier view of that device.
        DeviceListAdapter.cache.put(((DeviceListItem) payload).getMac(), view);
    }

    @Override
    public void onClosed(SwipeRevealLayout view) {
        // A closed row leaves the cache, so only open rows are kept there.
        DeviceListAdapter.cache.remove(((DeviceListItem) payload).getMac());
    }

    @Override
    public void onConfirm(String value) {
        EqSettingsActivity activity = (EqSettingsActivity) target;
        EqItem item = (EqItem) payload;
        // An empty name keeps the current one; names over 29 characters are refused and the
        // dialog stays open.
        if (value.isEmpty()) {
            // An empty name still dismisses the dialog and renames, using the unchanged name.
            value = item.getEqName();
        } else if (value.length() > 29) {
            com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.input_eq_name_too_long));
            return;
        }
        activity.addEqDialog.dismiss();
        // The EQ is found by its index, not by its old name.
        activity.viewModel.renameEq(item.getIndex(), value);
    }

    @Override
    public void onCancel() {
    }
}
