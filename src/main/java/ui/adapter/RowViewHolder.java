/*
 * Holds an EqRenameCallback for one RecyclerView row and passes its rootView, cast to
 * ConstraintLayout, to the base holder as the item view.
 */
package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.loader.EqRenameCallback;

public final class RowViewHolder extends RecyclerView.ViewHolder {

    public final EqRenameCallback binding;
    public RowViewHolder(EqRenameCallback eqRenameCallback) {
        super((ConstraintLayout) eqRenameCallback.rootView);
        this.binding = eqRenameCallback;
    }
}
