/*
 * Holds an EditDialogBinding for one RecyclerView row and passes the binding's rootView, cast to
 * CardView, to the base holder as the item view.
 */
package ui.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.views.EditDialogBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final EditDialogBinding binding;
    public CardViewHolder(EditDialogBinding editDialogBinding) {
        super((CardView) editDialogBinding.rootView);
        this.binding = editDialogBinding;
    }
}
