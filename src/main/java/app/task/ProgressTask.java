package app.task;

import com.doqaus.audio.R;
import com.alrino.audio.ui.FirmwareUpgradeActivity;

import app.databinding.FirmwareUpgradeBinding;
import app.dispatch.DispatchCallback;

/**
 * Posted with each upgrade progress report; the upgrade screen's state button shows the percentage.
 */
public final class ProgressTask implements Runnable {

    private final int progress;
    private final DispatchCallback holder;

    /** The only kind posted is 5, the upgrade screen's progress. */
    public ProgressTask(int progress, int kind, DispatchCallback holder) {
        // The kind is not kept. run() only ever shows the progress.
        this.progress = progress;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The cast assumes the holder's target is the firmware upgrade screen. The text is set on
        // a view, so this must run on the main thread.
        FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) holder.target;
        ((FirmwareUpgradeBinding) activity.binding).tvUpgradeState
                .setText(activity.getString(R.string.upgrading, progress + "%"));
    }
}
