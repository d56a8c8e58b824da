/*
 * Runs one of five deferred jobs, chosen by kind, on a target whose type depends on that kind.
 * Kind 0 stops location updates. Kind 1 deletes the saved records for a MAC. Kind 2 closes the
 * feedback dialog and its activity. Kind 3 and every other kind size a background view to one
 * third of a picker's height.
 */
package app.bluetooth2;

import android.support.v4.media.l_2;
import android.view.View;
import android.view.ViewGroup;


import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.alrino.audio.database.AppDatabase;
import com.alrino.audio.ui.FeedbackActivity;

import app.databinding.DatePickerBinding;

import app.util.Logger;

import androidx.room.Room;

import util.StringUtils;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run(). The target must be the type that branch casts to, or run()
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppLocationManager locationManager = (AppLocationManager) target;
                locationManager.stopUpdates();
                break;
            case 1:
                String mac = (String) target;
                String databaseName = "app_database";
                // Opens its own Room instance and closes it after the delete. The builder does not
                // allow main-thread queries, so this kind must run off the main thread.
                AppDatabase database = (AppDatabase) Room.databaseBuilder(StringUtils.appContext, AppDatabase.class, databaseName)
                        .build();
                database.eqInfoDao().deleteByMac(mac);
                database.close();
                break;
            case 2:
                FeedbackActivity activity = (FeedbackActivity) target;
                // Does nothing once the activity is destroyed or the dialog is no longer added, so
                // the dialog is never dismissed in those cases.
                if (!activity.isDestroyed() && activity.dialog.isAdded()) {
                    activity.dialog.dismiss();
                    activity.finish();
                }
                break;
            case 3:
                DatePickerBinding dateTimePickerBinding = (DatePickerBinding) target;
                // Integer division truncates: a 300 px picker gives 100 px, and 301 px also gives
                // 100 px. getHeight() is 0 before layout, which would give the background a height
                // of 0, so this kind must run after the picker is laid out.
                int height = dateTimePickerBinding.datePicker.getHeight() / 3;
                Logger.d("PickerDialogFragment", "height == " + height);
                ViewGroup.LayoutParams lp = dateTimePickerBinding.viewBg.getLayoutParams();
                lp.height = height;
                dateTimePickerBinding.viewBg.setLayoutParams(lp);
                break;
            default:
                l_2 holder = (l_2) target;
                // Same one-third rule as kind 3, but the heights come from the holder's time wheel
                // and the holder's view.
                int height2 = ((TimeWheelLayout) holder.b).getHeight() / 3;
                Logger.d("TimePickerDialogFragment", "height == " + height2);
                ViewGroup.LayoutParams lp2 = ((View) holder.f).getLayoutParams();
                lp2.height = height2;
                ((View) holder.f).setLayoutParams(lp2);
                break;
        }
    }
}
