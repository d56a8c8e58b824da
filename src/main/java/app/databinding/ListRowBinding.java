package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by the list rows made of three views: kind 14 is item_feedback_device
 * (image, name, divider) and kind 15 is item_music (delete icon, voice wave, name).
 */
public final class ListRowBinding implements ViewBinding {

    public final View root;
    public final View imageView;
    public final View secondView;
    public final View thirdView;
    /**
     * Only 14 and 15 are described, but the constructor takes any int unchecked. Callers switch on
     * kind before reading secondView or thirdView.
     */
    public final int kind;

    public ListRowBinding(View root, View imageView, View secondView, View thirdView, int kind) {
        this.root = root;
        this.imageView = imageView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
