/*
 * Dispatches clicks on WhiteNoisePlayActivity's controls by kind to the activity, its view model
 * or its player. Play and the timer toggle go through the view model. Stop pauses the player held
 * by the repository's playback manager directly. The last branch shows the reused time-picker
 * dialog with a MultiActionCallback bound to the activity.
 */
package app.ui.listener;

import android.view.View;

import app.device.MultiActionCallback;
import app.dialog.TimePickerDialog;
import com.alrino.audio.ui.WhiteNoisePlayActivity;

/**
 * 白噪音播放页面点击事件统一监听器
 *
 * <p>kind=0: 返回</p>
 * <p>kind=1: 播放</p>
 * <p>kind=2: 停止</p>
 * <p>kind=3: 定时</p>
 * <p>kind=4: 弹出配对弹窗</p>
 */
public final class WhiteNoiseClickListener
        implements View.OnClickListener {
    public final WhiteNoisePlayActivity activity;
    /**
     * Values above 3 all reach the default branch.
     */
    public final int kind;

    public WhiteNoiseClickListener(WhiteNoisePlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                WhiteNoisePlayActivity activity = WhiteNoiseClickListener.this.activity;

                activity.finish();
                return;
            }
            case 1: {
                WhiteNoisePlayActivity activity = WhiteNoiseClickListener.this.activity;

                activity.viewModel.playCurrent();
                return;
            }
            case 2: {
                WhiteNoisePlayActivity activity = WhiteNoiseClickListener.this.activity;

                // Stopping skips the view model and pauses the player directly.
                activity.viewModel.repository.playbackManager.getPlayer().pause();
                return;
            }
            case 3: {
                WhiteNoisePlayActivity activity = WhiteNoiseClickListener.this.activity;

                activity.viewModel.toggleSleepTimer();
                return;
            }
            default: {
                WhiteNoisePlayActivity activity = WhiteNoiseClickListener.this.activity;

                TimePickerDialog timerPicker = activity.timerPicker;
                // The isAdded check keeps a repeated tap from adding the same dialog fragment
                // twice. The callback is replaced each time the dialog is shown.
                if (!timerPicker.isAdded()) {
                    timerPicker.callback =
                            new MultiActionCallback(
                                    10, activity);
                    timerPicker.show(
                            activity.getSupportFragmentManager(), activity.className);
                }
            }
        }
    }
}
