package ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.b2_2;

import app.media.loader.EqRenameCallback;

/**
 * Holder whose item view is the binding's root ConstraintLayout; the binding is kept for bind-time
 * access.
 */
public final class RowViewHolder extends b2_2 {

    public final EqRenameCallback binding;
    public RowViewHolder(EqRenameCallback eqRenameCallback) {
        super((ConstraintLayout) eqRenameCallback.rootView);
        this.binding = eqRenameCallback;
    }
}
