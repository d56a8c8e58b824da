package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by the rows made of a container, an icon and a label: kind 0 is
 * item_device_small, 1 is item_eq and 2 is item_product_series.
 */
public final class ItemLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView label;
    /**
     * kind tells which of the three layouts was inflated. The view fields have the same types in
     * all of them.
     */
    public final int kind;

    public ItemLayoutBinding(ConstraintLayout root, ConstraintLayout container, ImageView icon, TextView label, int kind) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        // root is the layout's top view and may differ from container.
        return root;
    }
}
