/*
 * Handles the on/off switch of one of three alarm rows on the alarm settings screen. The mode
 * picks the row: 0 is the first, 1 the second, and any other value the third. A user toggle copies
 * the new checked state into that row's AlarmInfo, held by the activity, and hands the alarm to
 * the activity's view model to update.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.ui.AlarmSettingActivity;

public final class AlarmCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Mode values matched in onCheckedChanged; every other mode falls through to the third alarm.
     */
    private final int TAB_CHECK1 = 0;
    private final int TAB_CHECK2 = 1;

    private final int mode;
    private final AlarmSettingActivity activity;

    public AlarmCheckListener(AlarmSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case TAB_CHECK1:
                // isPressed is false when the checked state is set from code, so only a user's
                // touch writes back to the alarm.
                if (buttonView.isPressed()) {
                    AlarmInfo info = activity.firstAlarm;
                    // A row with no alarm is ignored, so toggling an empty slot changes nothing.
                    if (info != null) {
                        info.setIsChecked(isChecked);
                        activity.viewModel.updateAlarm(activity.firstAlarm);
                    }
                }
                break;
            case TAB_CHECK2:
                if (buttonView.isPressed()) {
                    AlarmInfo info = activity.secondAlarm;
                    if (info != null) {
                        info.setIsChecked(isChecked);
                        activity.viewModel.updateAlarm(activity.secondAlarm);
                    }
                }
                break;
            default:
                if (buttonView.isPressed()) {
                    AlarmInfo info = activity.thirdAlarm;
                    if (info != null) {
                        info.setIsChecked(isChecked);
                        activity.viewModel.updateAlarm(activity.thirdAlarm);
                    }
                }
                break;
        }
    }
}
