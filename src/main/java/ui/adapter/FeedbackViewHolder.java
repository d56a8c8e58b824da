package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import dialog.ListDialogBuilder;

/**
 * Holds a ListDialogBuilder binding, whose root becomes the item view.
 */
public final class FeedbackViewHolder extends RecyclerView.ViewHolder {

    public final ListDialogBuilder binding;

    public FeedbackViewHolder(ListDialogBuilder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
