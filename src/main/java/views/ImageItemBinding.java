package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by the rows made of four views: kind 4 is item_device (image, item layout,
 * mac, name) and kind 5 is item_white_noise (background, blurred copy, selected icon, name).
 */
public final class ImageItemBinding implements ViewBinding {

    public final View root;
    public final View background;
    public final View blurView;
    public final View selectedIcon;
    public final View nameText;
    public final int kind;

    /**
     * kind names the layout the four views came from. The field names follow kind 5, so for kind 4
     * background holds the image, blurView the item layout and selectedIcon the mac.
     */
    public ImageItemBinding(View root, View background, View blurView, View selectedIcon, View nameText, int kind) {
        this.root = root;
        this.background = background;
        this.blurView = blurView;
        this.selectedIcon = selectedIcon;
        this.nameText = nameText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
