package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_message: a is the root, b the red dot, c the content, d the image, e the
 * item layout, f the read label and g the title.
 */
public final class ItemMessageBinding implements ViewBinding {

    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    /**
     * Parameter order differs from field order: redDotView, passed last, goes to b, and imageView,
     * passed second, goes to d. Callers follow the parameters, not the fields.
     */
    public ItemMessageBinding(View root, View imageView, View itemLayout, View contentView, View readView, View titleView, View redDotView) {
        this.a = root;
        this.b = redDotView;
        this.c = contentView;
        this.d = imageView;
        this.e = itemLayout;
        this.f = readView;
        this.g = titleView;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
