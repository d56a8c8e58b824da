/*
 * Holds an ItemFindDeviceBinding for one RecyclerView row and uses its field b, cast to
 * ConstraintLayout, as the item view; MultiTypeAdapter creates it for kind 0.
 */
package ui.adapter;

import app.databinding.ItemFindDeviceBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FindDeviceViewHolder extends RecyclerView.ViewHolder {

    public final ItemFindDeviceBinding binding;

    public FindDeviceViewHolder(ItemFindDeviceBinding binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
