package ui.adapter;

import androidx.appcompat.widget.y_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the find-device row; the binding's root layout becomes the item view.
 */
public final class FindDeviceViewHolder extends RecyclerView.ViewHolder {

    public final y_2 binding;

    public FindDeviceViewHolder(y_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
