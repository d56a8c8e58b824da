/*
 * Passes each new device list from the observed value straight to the activity's adapter through
 * submitList; the value must be a List, or the cast throws.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.alrino.audio.ui.DeviceScanActivity;

import java.util.List;

/** Observer for the device list in DeviceScanActivity */
public final class DeviceScanObserver implements Observer {
    public final DeviceScanActivity activity;

    public DeviceScanObserver(DeviceScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        List devices = (List) data;
        this.activity.adapter.submitList(devices);
    }
}
