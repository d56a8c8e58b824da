/*
 * Observes LiveData for KeySettingActivity. Mode 0 refreshes the key views on any change and
 * ignores the value. Any other mode expects a Boolean that either requests the key settings
 * through the view model's device helper or closes the screen.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.alrino.audio.ui.KeySettingActivity;

public final class KeySettingObserver implements Observer {

    /**
     * 切换类型
     */
    private final int TAB_VIEWMODEL = 0;

    private final int mode;
    private final KeySettingActivity activity;

    public KeySettingObserver(KeySettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case TAB_VIEWMODEL:
                activity.refreshKeyViews();
                break;
            default:
                // A null value would throw on unboxing; true requests the settings, false
                // finishes.
                if ((Boolean) t) {
                    activity.viewModel.deviceHelper.requestKeySettings();
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
