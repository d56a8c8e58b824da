package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import dialog.ListDialogBuilder;

/**
 * Holds a ListDialogBuilder binding for a music row.
 */
public final class MusicViewHolder extends RecyclerView.ViewHolder {

    public final ListDialogBuilder binding;

    public MusicViewHolder(ListDialogBuilder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
