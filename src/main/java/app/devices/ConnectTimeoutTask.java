/*
 * Ends a device-connection wait on DeviceListFragment: run cancels its own pending post, closes
 * the fragment's progress dialog and shows the failure message only if the dialog was open and the
 * fragment is resumed, while dismissConnectingDialog closes it silently.
 */
package app.devices;

import com.doqaus.audio.R;

import app.dialog.LoadingDialog;
import app.scheduler.AppScheduler;

public final class ConnectTimeoutTask implements Runnable {

    public final DeviceListFragment fragment;
    public final String tag;

    public ConnectTimeoutTask(DeviceListFragment fragment, String tag){
        this.fragment = fragment;
        this.tag = tag;
    }

    /** Closes the connecting dialog without a failure notice. */
    public final void dismissConnectingDialog() {
        // Removing this runnable first keeps a still-pending post from firing run later and
        // showing the failure message.
        AppScheduler.INSTANCE.removeCallbacks(this);
        LoadingDialog dialog = fragment.progressDialog;
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    public final void run() {
AppScheduler.INSTANCE.removeCallbacks(this);
DeviceListFragment fragment = this.fragment;
LoadingDialog dialog = fragment.progressDialog;
if (dialog.isAdded()) {
    dialog.dismiss();
    if (fragment.resumed) {
        com.bumptech.glide.d_2.M0(fragment.requireContext(), fragment.getString(R.string.device_connect_fail));
    }
}

    }
}
