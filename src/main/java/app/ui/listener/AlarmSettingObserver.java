package app.ui.listener;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.ui.AlarmSettingActivity;

import java.util.List;
import java.util.Locale;

/**
 * Type 0 shows the device's alarm list in the three rows; any other type is the connection state:
 * connected asks the device for its alarms, and the screen closes when the device is gone.
 */
public final class AlarmSettingObserver implements Observer {
    public final int type;
    public final AlarmSettingActivity activity;

    public AlarmSettingObserver(AlarmSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.type) {
            case 0 -> {
                // Unchecked cast: the type-0 observer must be registered on the alarm list data.
                List<AlarmInfo> it = (List<AlarmInfo>) o;
                // Alarm id 1, 2 or 3 is its row, so adding takes the first free id; a row without
                // an alarm is hidden.
                activity.firstAlarm = null;
                activity.secondAlarm = null;
                activity.thirdAlarm = null;
                // An id outside 1 to 3 is dropped. If two alarms share an id, the later one takes
                // the row.
                for (AlarmInfo alarm : it) {
                    switch (alarm.getId()) {
                        case 1 -> activity.firstAlarm = alarm;
                        case 2 -> activity.secondAlarm = alarm;
                        case 3 -> activity.thirdAlarm = alarm;
                        default -> { }
                    }
                }
                showAlarm(activity.firstAlarm, activity.binding.slAlarm1, activity.binding.tvAlarm1Time,
                        activity.binding.tvAlarm1Date, activity.binding.stAlarm1);
                showAlarm(activity.secondAlarm, activity.binding.slAlarm2, activity.binding.tvAlarm2Time,
                        activity.binding.tvAlarm2Date, activity.binding.stAlarm2);
                showAlarm(activity.thirdAlarm, activity.binding.slAlarm3, activity.binding.tvAlarm3Time,
                        activity.binding.tvAlarm3Date, activity.binding.stAlarm3);
                // The empty picture follows the list, not the rows. A list holding only
                // out-of-range ids hides every row and the empty picture too.
                int empty = it.isEmpty() ? View.VISIBLE : View.GONE;
                activity.binding.ivAlarmEmpty.setVisibility(empty);
                activity.binding.tvAlarmEmpty.setVisibility(empty);
            }
            default -> {
                // Unboxing throws on null, so the connection state must never be posted as null.
                boolean it = (boolean) o;
                if (it) {
                    // The device answers the state query with its alarm list ([7, x, n, ...]).
                    activity.viewModel.refreshDeviceInfo();
                } else {
                    // Closing on disconnect keeps the screen from showing alarms of a device that
                    // is gone.
                    activity.finish();
                }
            }
        }
    }

    /**
     * Fills one row from its alarm, or hides the row when no alarm holds its id.
     */
    private void showAlarm(AlarmInfo alarm, SwipeRevealLayout row, TextView time, TextView date, Switch check) {
        if (alarm == null) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        // Locale.ENGLISH keeps ASCII digits whatever the device locale. For example, 7:05 shows as
        // 07:05.
        time.setText(String.format(Locale.ENGLISH, "%02d:%02d", alarm.getHour(), alarm.getMinute()));
        date.setText(activity.formatRepeatDays(alarm.getRepeatDays()));
        check.setChecked(alarm.getIsChecked());
    }
}
