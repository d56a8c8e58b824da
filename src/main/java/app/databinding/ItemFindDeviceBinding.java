package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_find_device: b is the root, c the device image, d the item layout, e the
 * mac, f the name and g the line below.
 */
public final class ItemFindDeviceBinding implements ViewBinding {

    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    /**
     * Arguments land in b through g in the order given. There is no field a, and getRoot returns
     * b.
     */
    public ItemFindDeviceBinding(View root, View imageView, View itemLayout, View macView, View nameView, View lineView) {
        this.b = root;
        this.c = imageView;
        this.d = itemLayout;
        this.e = macView;
        this.f = nameView;
        this.g = lineView;
    }

    @Override
    public View getRoot() {
        return b;
    }
}
