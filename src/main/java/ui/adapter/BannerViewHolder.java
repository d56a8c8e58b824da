/*
 * Wraps an ImageTextBinding as a RecyclerView row: its root, cast to ConstraintLayout, becomes the
 * item view and the binding stays reachable.
 */
package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ImageTextBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final ImageTextBinding binding;

    public BannerViewHolder(ImageTextBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
