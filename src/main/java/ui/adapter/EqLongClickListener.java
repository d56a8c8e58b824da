/*
 * Forwards a long press on an EQ preset row to the adapter's imageLoader, cast to
 * EqSettingsCallback, along with the row's EqItem.
 */
package ui.adapter;

import android.view.View;

import com.alrino.audio.data.EqItem;

import app.ui.listener.EqSettingsCallback;

public final class EqLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        // Returning false when imageLoader is null leaves the press unconsumed; returning true
        // marks it handled.
        if (adapter.imageLoader == null) {
            return false;
        } else {
            ((EqSettingsCallback) adapter.imageLoader).handleEqItem(item);
            return true;
        }
    }

    public final EqItem item;
    public final EqWhiteNoiseAdapter adapter;

    public EqLongClickListener(EqWhiteNoiseAdapter adapter, EqItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
