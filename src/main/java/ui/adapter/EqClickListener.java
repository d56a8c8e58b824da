/*
 * Forwards a click on an EQ row to the adapter's liveData, cast to EqSettingsCallback, and passes
 * the row's EqItem; when liveData is null the click is ignored.
 */
package ui.adapter;

import android.view.View;

import com.alrino.audio.data.EqItem;

import app.ui.listener.EqSettingsCallback;

public final class EqClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Type 0 (the add-EQ row) and every other type (a preset row) make the same call, so the
        // type changes nothing here.
        switch (type){
            case 0:{
                if (adapter.liveData == null) {
                } else {
                    ((EqSettingsCallback) adapter.liveData).handleEqItem(item);
                }
            }break;
            default:{
                if (adapter.liveData == null) {
                } else {
                    ((EqSettingsCallback) adapter.liveData).handleEqItem(item);
                }
            }

        }

    }

    public final int type;
    public final EqItem item;
    public final EqWhiteNoiseAdapter adapter;

    public EqClickListener(EqWhiteNoiseAdapter adapter, EqItem item,int type) {
        this.type=type;
        this.adapter = adapter;
        this.item = item;
    }
}
