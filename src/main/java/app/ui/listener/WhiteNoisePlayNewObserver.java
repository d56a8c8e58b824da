/*
 * Observer for the new white noise player, whose type picks the LiveData value it renders. Type 0
 * shows the track's name and cover, type 1 the playing flag on the play button, type 2 the loop
 * mode icons, and type 3 a sleep timer in seconds. Any other type hands the track list to the
 * adapter.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.doqaus.audio.R;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.ui.WhiteNoisePlayNewActivity;

import app.whitenoise.LoopMode;

import java.util.List;

public final class WhiteNoisePlayNewObserver implements Observer {
    public final int type;
    public final WhiteNoisePlayNewActivity activity;

    public WhiteNoisePlayNewObserver(WhiteNoisePlayNewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.type) {
            case 0 -> {
                MusicData it = (MusicData) o;
                activity.binding.tvName.setText(it.getName());
                Glide.with(activity.binding.ivCover)
                        .load(it.getImage())
                        .into(activity.binding.ivCover);
                // After each track change the view model is asked to update the play state.
                activity.viewModel.updatePlayState();
            }
            case 1 -> {
                boolean it = (boolean) o;
                activity.binding.ivPlay.setSelected(it);
            }
            case 2 -> {
                LoopMode it = (LoopMode) o;
                // The icon is chosen by ordinal in pairs: 0 and 1 give list loop, 2 and 3 single
                // loop, and 4 and 5 random loop. Any other ordinal leaves both icons unchanged,
                // and each branch sets the white and the dark icon together.
                int ordinal = it.ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    activity.binding.ivLoopMode.setImageResource(R.drawable.ic_list_loop_white);
                    activity.binding.ivLoopModeDark.setImageResource(R.drawable.ic_list_loop_dark);
                } else if (ordinal == 2 || ordinal == 3) {
                    activity.binding.ivLoopMode.setImageResource(R.drawable.ic_single_loop_white);
                    activity.binding.ivLoopModeDark.setImageResource(R.drawable.ic_single_loop_dark);
                } else if (ordinal == 4 || ordinal == 5) {
                    activity.binding.ivLoopMode.setImageResource(R.drawable.ic_random_loop_white);
                    activity.binding.ivLoopModeDark.setImageResource(R.drawable.ic_random_loop_dark);
                }
            }
            case 3 -> {
                // The value is the timer length in seconds.
                long it = (long) o;
                // 先停止之前所有的计时器
                if (activity.timerCountdown != null) {
                    activity.timerCountdown.cancel();
                }
                // A value of 0 clears the text and starts no countdown.
                if (it == 0) {
                    activity.binding.timerText.setText("");
                } else {
                    // Seconds become milliseconds for the countdown, so 300 becomes 300000. The
                    // last argument is 3 here and 2 in the other player observer.
                    activity.timerCountdown = new CodeCountdownTimer(activity, it * 1000, 3);
                    activity.timerCountdown.start();
                }
            }
            default -> {
                List it = (List) o;
                // The list is passed on as a raw List without a cast to its element type.
                activity.adapter.submitList(it);
            }
        }
    }
}
