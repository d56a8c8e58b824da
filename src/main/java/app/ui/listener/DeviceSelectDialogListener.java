/*
 * Dialog callback for the device selection screen. On confirm it opens a list dialog of the given
 * names. The type only changes the integer passed, along with this listener and the product, to
 * the object given to show: 2 for type 0 and 4 otherwise.
 */
package app.ui.listener;

import com.alrino.audio.ui.DeviceSelectActivity;

import app.dialog.CommonDialogCallback;
import app.model.DeviceConnectionState;
import permission.ListDialogBuilder;

public final class DeviceSelectDialogListener implements CommonDialogCallback {
    public final int type;
    public final DeviceSelectActivity activity;
    public final String[] names;
    public final DeviceConnectionState product;

    public DeviceSelectDialogListener(
            DeviceSelectActivity activity,
            String[] names,
            DeviceConnectionState product,
            int type
    ) {
        this.type = type;
        this.activity = activity;
        this.names = names;
        this.product = product;
    }

    @Override
    public void onNoData() {}

    @Override
    public void onConfirm() {
        // Each confirm builds a fresh builder from the activity, so items from an earlier confirm
        // are not carried over.
        switch (this.type) {
            case 0 -> {
                ListDialogBuilder builder = new ListDialogBuilder(activity);
                builder.setItems(names);
                builder.show(new androidx.fragment.app.d_2(this, 2, product));
            }
            default -> {
                ListDialogBuilder builder = new ListDialogBuilder(activity);
                builder.setItems(names);
                builder.show(new androidx.fragment.app.d_2(this, 4, product));
            }
        }
    }
}
