/*
 * Handles clicks on the factory reset screen: mode 0 closes it, mode 1 asks to confirm clearing
 * pairing, and any other mode asks to confirm a factory reset.
 */
package app.ui.listener;

import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.FactoryResetActivity;
import app.dispatch.DispatchCallback;
import app.device.MultiActionCallback;

public final class FactoryResetClickListener implements View.OnClickListener {

    public final int mode;
    public final FactoryResetActivity activity;

    public FactoryResetClickListener(FactoryResetActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The chosen action runs only through the callback passed to the confirm dialog,
                // DispatchCallback with mode 8 here and MultiActionCallback with mode 5 below.
                activity.showConfirmDialog(activity.getString(R.string.clear_pairing_tips), new DispatchCallback(8, activity));
                break;
            default:
                activity.showConfirmDialog(activity.getString(R.string.factory_reset_tips), new MultiActionCallback(5, activity));
                break;
        }
    
    }
}
