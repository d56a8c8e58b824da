/*
 * Row holder for EQ entries: the ItemLayoutBinding's root is the item view, and its views stay
 * reachable through the binding.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemLayoutBinding;

public final class EqViewHolder extends RecyclerView.ViewHolder{

    public final ItemLayoutBinding binding;

    public EqViewHolder(ItemLayoutBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
