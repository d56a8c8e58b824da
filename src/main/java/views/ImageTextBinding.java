package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the rows made of an image and a text; kind 16 is item_product.
 */
public final class ImageTextBinding implements ViewBinding {

    public final View root;
    public final View imageView;
    public final View textView;
    public final int kind;

    /**
     * getRoot returns root. kind records which layout the three views were bound from, 16 being
     * item_product.
     */
    public ImageTextBinding(View root, View imageView, View textView, int kind) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
