/*
 * Runs one on-screen countdown that ticks once per second, and the action code picks the screen: 0
 * registration, 1 password retrieval, 2 the white-noise player, and any other code the newer
 * player. On each tick and at the finish, the held activity is cast to the type for its code. Text
 * is written into its binding only while that binding is non-null. The code-resend screens show
 * whole seconds left and enable the get-code button again at the finish. The player screens show
 * hours:minutes:seconds and write a fixed character when the countdown is done.
 */
package app.ui.listener;

import android.os.CountDownTimer;

import com.doqaus.audio.R;
import com.alrino.audio.ui.RegisterActivity;
import com.alrino.audio.ui.RetrievePasswordActivity;
import com.alrino.audio.ui.WhiteNoisePlayActivity;
import com.alrino.audio.ui.WhiteNoisePlayNewActivity;
import com.alrino.audio.ui.base.BaseActivity;

import app.databinding.RegisterBinding;
import app.databinding.RetrievePasswordBinding;
import q9.WhiteNoisePlayBinding;
import q9.WhiteNoisePlayNewBinding;

import java.util.Locale;

/**
 * 验证码重发和白噪音播放的倒计时
 */
public final class CodeCountdownTimer extends CountDownTimer {

    /**
     * The action code must match the runtime type of activity, or the cast in onTick or onFinish
     * throws ClassCastException.
     */
    public final int action;

    public final BaseActivity activity;

    public CodeCountdownTimer(BaseActivity activity, long millisInFuture, int action) {
        // The tick interval is fixed at 1000 ms, and millisInFuture sets the total length.
        super(millisInFuture, 1_000);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        int value = action;
        BaseActivity activity = this.activity;
        switch (value) {
            case 0: {
                RegisterActivity current = (RegisterActivity) activity;

                // A null binding is skipped, so a finish that arrives after the binding is cleared
                // does nothing instead of throwing.
                if (current.binding != null) {
                    // 发送完毕
                    ((RegisterBinding) current.binding).tvGetVCode.setEnabled(true);
                    ((RegisterBinding) current.binding).tvGetVCode.setText(R.string.get_v_code);
                }
            }
            return;
            case 1: {
                RetrievePasswordActivity current = (RetrievePasswordActivity) activity;

                if (current.binding != null) {
                    // 发送完毕
                    ((RetrievePasswordBinding) current.binding).tvGetVCode.setEnabled(true);
                    ((RetrievePasswordBinding) current.binding).tvGetVCode.setText(R.string.get_v_code);
                }
            }
            return;
            case 2: {
                WhiteNoisePlayActivity current = (WhiteNoisePlayActivity) activity;

                // Both player screens get the same fixed text when the timer ends; the code-resend
                // screens get the get-code label back instead.
                if (current.binding != null) {
                    ((WhiteNoisePlayBinding) current.binding).timerText.setText("一");
                }
            }
            return;
            default: {
                WhiteNoisePlayNewActivity current = (WhiteNoisePlayNewActivity) activity;

                if (current.binding != null) {
                    ((WhiteNoisePlayNewBinding) current.binding).timerText.setText("一");
                }
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int value = action;
        BaseActivity activity = this.activity;
        switch (value) {
            case 0: {
                // Integer division truncates, so 59,600 ms left gives "59" and 900 ms left gives
                // "0".
                String time = String.valueOf((int) (millisUntilFinished / 1_000));

                RegisterActivity current = (RegisterActivity) activity;

                if (current.binding != null) {
                    String countdownString;
                    // The whole-second count is passed as the format argument of R.string.second,
                    // and the result replaces the button label.
                    countdownString = current.getString(R.string.second, time);
                    ((RegisterBinding) current.binding).tvGetVCode.setText(countdownString);
                }
            }
            return;
            case 1: {
                String time = String.valueOf((int) (millisUntilFinished / 1_000));

                RetrievePasswordActivity current = (RetrievePasswordActivity) activity;

                if (current.binding != null) {
                    String text;
                    text = current.getString(R.string.second, time);
                    ((RetrievePasswordBinding) current.binding).tvGetVCode.setText(text);
                }
            }
            return;
            case 2: {
                // The remaining time is truncated to whole seconds before it is split into hours,
                // minutes and seconds.
                long seconds = millisUntilFinished / 1_000;

                WhiteNoisePlayActivity current = (WhiteNoisePlayActivity) activity;

                if (current.binding != null) {
                    // For example, 3,725,000 ms gives 3725 s: 3725/60/60 = 1 hour, 3725%3600/60 =
                    // 2 minutes, 3725%60 = 5 seconds, shown as 01:02:05. Hours are not capped, so
                    // 100 hours prints as 100.
                    String timeString = String.format(Locale.getDefault(),
                            "%02d:%02d:%02d",
                            (seconds / 60 / 60),
                            seconds % 3600L / 60,
                            seconds % 60);
                    ((WhiteNoisePlayBinding) current.binding).timerText.setText(timeString);
                }
            }
            return;
            default: {
                long seconds = millisUntilFinished / 1_000;

                WhiteNoisePlayNewActivity current = (WhiteNoisePlayNewActivity) activity;

                if (current.binding != null) {
                    // This is the same formatting as code 2, written into the binding of the newer
                    // player screen.
                    String timeString = String.format(Locale.getDefault(),
                            "%02d:%02d:%02d",
                            (seconds / 60 / 60),
                            seconds % 3600L / 60,
                            seconds % 60);
                    ((WhiteNoisePlayNewBinding) current.binding).timerText.setText(timeString);
                }
            }
        }
    }
}
