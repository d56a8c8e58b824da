/*
 * Wraps an ItemLayoutBinding as a RecyclerView row, uses its root as the item view and keeps the
 * binding public.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemLayoutBinding;

public final class DeviceSmallViewHolder extends RecyclerView.ViewHolder {

    public final ItemLayoutBinding binding;

    public DeviceSmallViewHolder(ItemLayoutBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
