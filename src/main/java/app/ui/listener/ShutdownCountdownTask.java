package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.MoreSettingActivity;

import app.scheduler.AppScheduler;

import java.util.Locale;

/**
 * The timed-shutdown countdown of the more-settings screen: posted once a second, each run takes a
 * second off, shows the time left as hours:minutes:seconds and posts itself again; at zero the
 * label is hidden.
 */
public final class ShutdownCountdownTask implements Runnable {

    public long seconds;
    public final MoreSettingActivity activity;

    public ShutdownCountdownTask(long seconds, MoreSettingActivity activity) {
        this.seconds = seconds;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count drops before it is shown, so the first run shows one second less than the
        // value given.
        seconds--;
        // At zero or below, the task does not post itself again, which ends the countdown.
        if (seconds <= 0) {
            activity.binding.tvTimedShutdown.setVisibility(View.GONE);
            return;
        }
        // For example 3725 s becomes 01:02:05.
        activity.binding.tvTimedShutdown.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60));
        // The same instance is posted again, so the count carries over between runs.
        AppScheduler.instance.postDelayed(this, 1000L);
    }
}
