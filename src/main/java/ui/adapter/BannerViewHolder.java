package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import itembinding.RootLayoutBinding;

/**
 * Holds a binding whose root must be a ConstraintLayout.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final RootLayoutBinding binding;

    public BannerViewHolder(RootLayoutBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
