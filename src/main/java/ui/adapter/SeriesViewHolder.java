/*
 * Row holder used by ProductSeriesAdapter; it wraps an ItemLayoutBinding whose root is the item
 * view.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemLayoutBinding;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {

    public final ItemLayoutBinding binding;

    public SeriesViewHolder(ItemLayoutBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
