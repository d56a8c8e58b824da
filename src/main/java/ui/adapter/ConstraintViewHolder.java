/*
 * Wraps an ItemMessageBinding as a RecyclerView row and keeps the binding public, so an adapter
 * can fill the row's views after the holder is created.
 */
package ui.adapter;

import app.databinding.ItemMessageBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final ItemMessageBinding binding;

    public ConstraintViewHolder(ItemMessageBinding binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
