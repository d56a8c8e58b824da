/*
 * Routes clicks on the alarm settings screen by mode. Mode 0 closes the screen, and 1 opens the
 * editor for a new alarm in a free slot out of three. Modes 2 to 4 open the editor for the
 * existing first, second or third alarm. Modes 5, 6 and any other value delete the first, second
 * or third alarm. Alarms go to EditAlarmActivity as the "alarm_info" extra. A deletion closes the
 * row's swipe layout, removes the alarm through the view model and then saves the list.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.ui.AlarmSettingActivity;
import com.alrino.audio.ui.EditAlarmActivity;

import java.util.ArrayList;
import java.util.Calendar;

import app.model.AlarmRing;
import app.databinding.AlarmSettingBinding;

public final class AlarmSettingClickListener implements View.OnClickListener {

    /**
     * Mode constants; the default branch handles deleting the third alarm, so it has no constant
     * of its own.
     */
    private final int TAB_NONE = 0;
    private final int TAB_OPTION = 1;
    private final int TAB_EDIT1 = 2;
    private final int TAB_EDIT2 = 3;
    private final int TAB_EDIT3 = 4;
    private final int TAB_CHECK1 = 5;
    private final int TAB_CHECK2 = 6;

    private final int mode;
    private final AlarmSettingActivity activity;

    public AlarmSettingClickListener(AlarmSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case TAB_NONE:
                activity.finish();
                break;
            case TAB_OPTION: {
                // 取第一个空闲的闹钟位置，三个都已设置时不处理
                int index = 1;
                if (activity.firstAlarm != null) {
                    if (activity.secondAlarm == null) {
                        index = 2;
                    } else {
                        if (activity.thirdAlarm != null) {
                            return;
                        }
                        index = 3;
                    }
                }
                // The new alarm is built from the current hour of day (0–23) and minute, an empty
                // list, the RADAR ring and a true flag.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                AlarmInfo info = new AlarmInfo(index, hour, minute, new ArrayList<>(), AlarmRing.RADAR, true);
                Intent intent = new Intent(activity, EditAlarmActivity.class);
                intent.putExtra("alarm_info", info);
                activity.startActivity(intent);
                break;
            }
            case TAB_EDIT1: {
                Intent intent = new Intent(activity, EditAlarmActivity.class);
                // Passes the row's stored alarm, so the editor works on this existing alarm rather
                // than a new one.
                intent.putExtra("alarm_info", activity.firstAlarm);
                activity.startActivity(intent);
                break;
            }
            case TAB_EDIT2: {
                Intent intent = new Intent(activity, EditAlarmActivity.class);
                intent.putExtra("alarm_info", activity.secondAlarm);
                activity.startActivity(intent);
                break;
            }
            case TAB_EDIT3: {
                Intent intent = new Intent(activity, EditAlarmActivity.class);
                intent.putExtra("alarm_info", activity.thirdAlarm);
                activity.startActivity(intent);
                break;
            }
            case TAB_CHECK1:
                // Each delete branch acts only when its slot holds an alarm. The row's swipe
                // layout is closed first, and saveAlarms follows removeAlarm so the saved list
                // reflects the removal.
                if (activity.firstAlarm != null) {
                    ((AlarmSettingBinding) activity.binding).slAlarm1.close(true);
                    activity.viewModel.removeAlarm(activity.firstAlarm);
                    activity.viewModel.saveAlarms();
                }
                break;
            case TAB_CHECK2:
                if (activity.secondAlarm != null) {
                    ((AlarmSettingBinding) activity.binding).slAlarm2.close(true);
                    activity.viewModel.removeAlarm(activity.secondAlarm);
                    activity.viewModel.saveAlarms();
                }
                break;
            // Any mode above 6 lands here and deletes the third alarm.
            default:
                if (activity.thirdAlarm != null) {
                    ((AlarmSettingBinding) activity.binding).slAlarm3.close(true);
                    activity.viewModel.removeAlarm(activity.thirdAlarm);
                    activity.viewModel.saveAlarms();
                }
                break;
        }
    }
}
