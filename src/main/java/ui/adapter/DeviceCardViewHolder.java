/*
 * Wraps an ImageItemBinding as a row whose root, cast to CardView, becomes the item view; the
 * binding stays public.
 */
package ui.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import views.ImageItemBinding;

public final class DeviceCardViewHolder extends RecyclerView.ViewHolder {

    public final ImageItemBinding binding;

    public DeviceCardViewHolder(ImageItemBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
