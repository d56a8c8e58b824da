package app.views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by two layouts of eight views: kind 1 is dialog_common_edit (clear icon,
 * header, cancel, text field, title, OK, two lines) and kind 2 is item_device_swipe (delete
 * button, device icon, location button, item layout, swipe layout, mac, name, line).
 */
public final class EditDialogBinding implements ViewBinding {

    public final View rootView;
    /**
     * For kind 1 this slot holds the clear icon.
     */
    public final View deleteButton;
    public final View deviceIcon;
    public final View locationButton;
    /**
     * For kind 1 this slot is the text field, which the listeners cast to EditText.
     */
    public final View itemLayout;
    public final View swipeLayout;
    public final View macText;
    public final View nameText;
    public final View lineView;
    /**
     * kind tells which layout filled the slots. Readers must check it before treating a slot as a
     * given view.
     */
    public final int kind;

    public EditDialogBinding(View rootView, View deleteButton, View deviceIcon, View locationButton, View itemLayout,
            View swipeLayout, View macText, View nameText, View lineView, int kind) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.deviceIcon = deviceIcon;
        this.locationButton = locationButton;
        this.itemLayout = itemLayout;
        this.swipeLayout = swipeLayout;
        this.macText = macText;
        this.nameText = nameText;
        this.lineView = lineView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
