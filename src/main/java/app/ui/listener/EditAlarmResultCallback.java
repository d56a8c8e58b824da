/*
 * Reads back the results of the repeat-day picker (code 0) and the ring picker (any other code)
 * for the alarm edit screen. Each branch ignores a result that is not RESULT_OK or that has no
 * Intent. Otherwise it decodes the extra, shows it on the screen, and stores it into the
 * activity's alarmInfo when one exists.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.ui.EditAlarmActivity;

import app.model.AlarmRing;
import app.model.RepeatDay;

import java.util.List;

public final class EditAlarmResultCallback implements ActivityResultCallback {

    public final int action;

    public final EditAlarmActivity activity;

    public EditAlarmResultCallback(EditAlarmActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object resultObject) {
        int value = action;
        EditAlarmActivity activity = this.activity;
        switch (value) {
            case 0: {
                ActivityResult result = (ActivityResult) resultObject;

                // Any result code other than RESULT_OK, such as RESULT_CANCELED from backing out,
                // leaves both the screen and the alarm unchanged.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                Intent data = result.getData();
                if (data == null) {
                    return;
                }

                // A result without the extra falls back to 127, the same value
                // EditAlarmClickListener sends when no alarm is loaded.
                byte repeatDaysByte = data.getByteExtra("repeat_days", (byte) 127);
                List<RepeatDay> receivedRepeatDays = AlarmInfo.convertByteToRepeatDays(repeatDaysByte);
                activity.showRepeatDays(receivedRepeatDays);

                // The days are shown even without an alarmInfo, and only the alarm update is
                // skipped then. Nothing is persisted here; saving is left to the save button.
                if (activity.alarmInfo != null) {
                    activity.alarmInfo.setRepeatDays(receivedRepeatDays);
                }
            }
            return;
            default: {
                ActivityResult result = (ActivityResult) resultObject;

                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                Intent data = result.getData();
                if (data == null) {
                    return;
                }

                // A missing extra gives ring value 1, which AlarmRing.fromValue then maps like any
                // other value.
                int ringId = data.getIntExtra("alarm_ring", 1);
                AlarmRing receivedRing = AlarmRing.fromValue(ringId);
                activity.showAlarmRing(receivedRing);

                if (activity.alarmInfo != null) {
                    activity.alarmInfo.setAlarmRing(receivedRing);
                }
            }
        }
    }
}
