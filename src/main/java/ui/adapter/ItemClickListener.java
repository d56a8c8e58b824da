/*
 * Forwards a click on a device row to one of two DeviceEventObserver fields on the given
 * DeviceListAdapter, passing along the DeviceListItem it was built with. A type of 0 goes to
 * addListener and any other value goes to connectListener. The observer is read when the click
 * happens, not when the listener is built, so one set after binding still gets the click; a null
 * observer drops it.
 */
package ui.adapter;

import android.view.View;

import app.devices.DeviceEventObserver;

import com.alrino.audio.data.DeviceListItem;

public final class ItemClickListener implements View.OnClickListener {

    public final DeviceListItem item;

    public final DeviceListAdapter holder;

    public final int type;

    public ItemClickListener(DeviceListAdapter adapter, DeviceListItem item, int type) {
        this.type = type;
        this.holder = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DeviceEventObserver deviceEventObserver = holder.addListener;
                if (deviceEventObserver != null) {
                    deviceEventObserver.handleItemAction(item);
                }
                return;

            default:
                DeviceEventObserver deviceEventObserver2 = holder.connectListener;
                if (deviceEventObserver2 != null) {
                    deviceEventObserver2.handleItemAction(item);
                }

        }
    }
}
