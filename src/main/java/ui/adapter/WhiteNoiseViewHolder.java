/*
 * Row holder for white-noise entries: the ImageItemBinding root, cast to ConstraintLayout, is the
 * item view, and the adapter reaches the image and text views through the binding.
 */
package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ImageItemBinding;

public final class WhiteNoiseViewHolder extends RecyclerView.ViewHolder {

    public final ImageItemBinding binding;

    public WhiteNoiseViewHolder(ImageItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
