package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListRowBinding;

/**
 * Holds a ListRowBinding binding, whose root becomes the item view.
 */
public final class FeedbackViewHolder extends RecyclerView.ViewHolder {

    public final ListRowBinding binding;

    public FeedbackViewHolder(ListRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
