/*
 * Routes a click by kind. Kind 0 refreshes the owning ItemView, and any other kind runs the
 * owner's action listener if one is set.
 */
package app.dispatch;

import android.view.View;

import app.action.ActionListener;

public final class ClickListener implements View.OnClickListener {
    public final ItemView owner;
    public final int kind;

    public ClickListener(ItemView itemView, int kind) {
        this.kind = kind;
        this.owner = itemView;
    }

    @Override
    public final void onClick(View view) {
        int kindx = kind;
        ItemView owner = this.owner;

        switch (kindx) {
            case 0:
                owner.refresh();
                break;
            default:
                // The listener is read at click time, so one set after construction still fires. A
                // null listener makes the click do nothing.
                ActionListener listener = owner.listener;
                if (listener != null) {
                    listener.invoke();
                }
        }
    }
}
