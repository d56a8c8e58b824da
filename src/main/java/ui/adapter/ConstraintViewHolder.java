package ui.adapter;

import androidx.appcompat.widget.k3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's field a must be a ConstraintLayout root.
 */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final k3_2 binding;

    public ConstraintViewHolder(k3_2 binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
