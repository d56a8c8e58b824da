package app.dispatch;

import android.view.View;

import app.selector.SelectorCallback;
import app.selector.SelectorFragment;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseGridViewHolder owner;

    public ItemLongClickListener(BaseGridViewHolder owner, int position) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        SelectorCallback callback = this.owner.callback;
        if (callback != null) {
            callback.getClass();
            Object lock = SelectorFragment.LOCK;
            callback.fragment.getClass();
        }
        return false;
    }
}
