package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListRowBinding;

/**
 * Holds a ListRowBinding binding for a music row.
 */
public final class MusicViewHolder extends RecyclerView.ViewHolder {

    public final ListRowBinding binding;

    public MusicViewHolder(ListRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
