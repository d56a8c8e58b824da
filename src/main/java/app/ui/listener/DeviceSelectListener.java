/*
 * Stores the device selection activity and an integer type for the adapter callback, and declares
 * no methods of its own.
 */
package app.ui.listener;

import com.alrino.audio.ui.DeviceSelectActivity;

import ui.adapter.DeviceSelectCallback;

public final class DeviceSelectListener implements DeviceSelectCallback {
    public final int type;
    public final DeviceSelectActivity activity;

    public DeviceSelectListener(DeviceSelectActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
