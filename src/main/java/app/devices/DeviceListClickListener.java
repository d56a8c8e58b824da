/*
 * Click handler for DeviceListFragment's views, where action picks the behavior: 0 opens
 * DeviceSelectActivity after two checks pass, and any other value opens MessageListActivity.
 */
package app.devices;

import android.content.Intent;
import android.view.View;

import com.alrino.audio.ui.DeviceSelectActivity;
import com.alrino.audio.ui.MessageListActivity;

import app.navigation.ActivityNavigator;

public final class DeviceListClickListener implements View.OnClickListener {

    public final int action;
    public final DeviceListFragment fragment;

    public DeviceListClickListener(DeviceListFragment fragment, int i){
        action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
int action = this.action;
DeviceListFragment fragment = this.fragment;
switch (action) {
    case 0:
        fragment.getClass();
        // The checks run in order: when n0 fails only the Bluetooth prompt is shown, and the G
        // check on the context is reached only after n0 passes; a failed G check shows the
        // location prompt.
        if (!com.bumptech.glide.d_2.n0()) {
            fragment.showOpenBluetoothDialog();
            return;
        }
        if (!com.bumptech.glide.c_2.G(fragment.requireContext())) {
            fragment.showOpenLocationDialog();
            return;
        }
        Intent intent2 = new Intent(fragment.requireActivity(), DeviceSelectActivity.class);
        fragment.startActivity(intent2);
        return;

    default:
        ActivityNavigator.start(fragment.requireContext(), MessageListActivity.class);
        return;
}
    }
}
