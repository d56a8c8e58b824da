/*
 * Handles clicks on the alarm edit screen, and the action code picks the control: 0 closes, 1
 * opens the repeat-day picker, 2 opens the ring picker, 3 saves, any other code deletes. The
 * pickers are started through the activity's result launchers. They carry the "repeat_days" and
 * "alarm_ring" extras, the same keys EditAlarmResultCallback reads. Save and delete act only when
 * the activity has an alarmInfo. They then close the screen through an EditAlarmLayoutRunnable
 * posted 300 ms later.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.ui.AlarmRingActivity;
import com.alrino.audio.ui.EditAlarmActivity;
import com.alrino.audio.ui.RepeatActivity;

import app.scheduler.AppScheduler;
import databinding.EditAlarmBinding;

public final class EditAlarmClickListener implements View.OnClickListener {

    public final int action;

    public final EditAlarmActivity activity;

    public EditAlarmClickListener(EditAlarmActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int value = action;
        EditAlarmActivity activity = this.activity;
        switch (value) {
            case 0: {
                activity.finish();
            }
            return;
            case 1: {
                Intent intent = new Intent(activity, RepeatActivity.class);

                // The current repeat days are packed into one byte by AlarmInfo. With no alarm
                // loaded, the fixed value 127 is sent, the same default EditAlarmResultCallback
                // uses when the extra is absent.
                if (activity.alarmInfo != null) {
                    byte repeatDaysByte = AlarmInfo.convertRepeatDaysToByte(activity.alarmInfo.getRepeatDays());
                    intent.putExtra("repeat_days", repeatDaysByte);
                } else {
                    intent.putExtra("repeat_days", (byte) 127);
                }

                activity.repeatDaysLauncher.launch(intent);
            }
            return;
            case 2: {
                Intent intent = new Intent(activity, AlarmRingActivity.class);

                if (activity.alarmInfo != null) {
                    // The ring is passed as its int value, the form AlarmRing.fromValue reads
                    // back. The fallback 1 matches the default in the result callback.
                    intent.putExtra("alarm_ring", activity.alarmInfo.getAlarmRing().value);
                } else {
                    intent.putExtra("alarm_ring", 1);
                }

                activity.ringtonePickerLauncher.launch(intent);
            }
            return;
            case 3: {
                // Without an alarmInfo, saving does nothing and the screen stays open.
                if (activity.alarmInfo != null) {
                    int hour = ((EditAlarmBinding) activity.binding).timePicker.getSelectedHour();
                    int minute = ((EditAlarmBinding) activity.binding).timePicker.getSelectedMinute();

                    // The picker's selected hour and minute are written into the alarm only here,
                    // so time changes are kept only through this save.
                    activity.alarmInfo.setHour(hour);
                    activity.alarmInfo.setMinute(minute);

                    // Closing is posted 300 ms after saveAlarm, as EditAlarmLayoutRunnable code 2,
                    // which finishes the activity.
                    activity.viewModel.saveAlarm(activity.alarmInfo);

                    //延迟关闭
                    AppScheduler.instance.postDelayed(new EditAlarmLayoutRunnable(activity, 2), 300L);
                }
            }
            return;
            default: {
                if (activity.alarmInfo != null) {
                    // Delete closes the screen the same way, through code 1 of that runnable,
                    // which also finishes the activity.
                    activity.viewModel.deleteAlarm(activity.alarmInfo);

                    //延迟关闭
                    AppScheduler.instance.postDelayed(new EditAlarmLayoutRunnable(activity, 1), 300L);
                }
            }
        }
    }
}
