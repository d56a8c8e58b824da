package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.alrino.audio.ui.HomeActivity;

import app.device.DeviceUpgradeModel;

/**
 * Key listener that finishes the host activity on any key event, down or up.
 */
public final class ExitKeyListener implements DialogInterface.OnKeyListener{

    public final CommonDialog dialog;

    public ExitKeyListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    // Any key event while the dialog is shown closes the host activity, if one is set.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        DeviceUpgradeModel host = this.dialog.host;
        // Returning true consumes the key; with no host the dialog handles it normally.
        if (host != null) {
            ((HomeActivity)host.target).finish();
            return true;
        } else {
            return false;
        }
    }
}
