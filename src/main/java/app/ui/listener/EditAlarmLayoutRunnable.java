/*
 * Runs deferred work for the alarm edit screen. Code 0 sets the height of the background view to
 * one row of the time picker, and code 1 and any other code finish the activity.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.alrino.audio.ui.EditAlarmActivity;

import app.core2.DebugLog;
import app.util.Logger;
import databinding.EditAlarmBinding;

public final class EditAlarmLayoutRunnable implements Runnable {

    public final int action;

    public final EditAlarmActivity activity;

    public EditAlarmLayoutRunnable(EditAlarmActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int state = action;
        EditAlarmActivity activity = this.activity;
        switch (state) {
            case 0: {
                // This assumes the picker shows five rows of equal height. A 500 px picker gives
                // 100 px, and integer division drops any remainder, so 503 px also gives 100. If
                // it runs before layout, getHeight is 0 and the view gets height 0.
                int height = ((EditAlarmBinding) activity.binding).timePicker.getHeight() / 5;  // 每个item的高度
                String message = DebugLog.concatInt("height == ", height);
                Logger.debug(activity.className, message);

                ViewGroup.LayoutParams layoutParams = ((EditAlarmBinding) activity.binding).viewBg.getLayoutParams();
                // The changed params are set back on the view so the new height is applied.
                layoutParams.height = height;
                ((EditAlarmBinding) activity.binding).viewBg.setLayoutParams(layoutParams);
            }
            return;
            case 1: {
                activity.finish();
            }
            return;
            default: {
                activity.finish();
            }
        }
    }
}
