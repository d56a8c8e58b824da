package app.dispatch;

import android.view.View;

import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseRecyclerMediaHolder owner;

    public ItemLongClickListener(BaseRecyclerMediaHolder owner, int position) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The holder's item listener is private in the picker library, so the long click is not
        // passed on; nothing in the app creates this listener.
        return false;
    }
}
