/*
 * Observer for the white noise player, whose type picks the LiveData value it renders. Type 0
 * shows the track as a cover image and a blurred background, type 1 the playing flag on the play
 * button, and type 2 a sleep timer in seconds. Any other type fills the progress bar and the start
 * and end time text. Both images load the same source, using the activity's cross-fade factory as
 * the transition.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.alrino.audio.data.WhiteNoiseDurationInfo;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.ui.WhiteNoisePlayActivity;

import blur.BlurTransformation;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.util.Preconditions;

public final class WhiteNoisePlayObserver implements Observer {
    public final int type;
    public final WhiteNoisePlayActivity activity;

    public WhiteNoisePlayObserver(WhiteNoisePlayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.type) {
            case 0 -> {
                MusicData it = (MusicData) o;
                activity.binding.tvName.setText(it.getName());
                // Each image gets its own transition options object, though both wrap the same
                // factory.
                DrawableTransitionOptions coverTransition = new DrawableTransitionOptions();
                DrawableCrossFadeFactory factory = activity.player;
                // The factory comes from the activity's player field; a null one fails here with
                // an exception, before any image load starts.
                Preconditions.checkNotNull(factory);
                coverTransition.transition(factory);
                Glide.with(activity.binding.ivCover)
                        .load(it.getImage())
                        .transition(coverTransition)
                        .into(activity.binding.ivCover);
                DrawableTransitionOptions backgroundTransition = new DrawableTransitionOptions();
                backgroundTransition.transition(factory);
                // The background loads the same image with a blur transformation built from the
                // background view's context, so the cover and the backdrop show one picture.
                Glide.with(activity.binding.ivBackground)
                        .load(it.getImage())
                        .transition(backgroundTransition)
                        .apply(
                                new RequestOptions().transform(
                                        new BlurTransformation(activity.binding.ivBackground.getContext())
                                )
                        )
                        .into(activity.binding.ivBackground);
                // Play state is refreshed after the new track is shown.
                activity.viewModel.updatePlayState();
            }
            case 1 -> {
                boolean it = (boolean) o;
                activity.binding.ivPlay.setSelected(it);
            }
            case 2 -> {
                // Seconds until the timer ends; 0 means no timer.
                long it = (long) o;
                // 先停止之前所有的计时器
                if (activity.timerCountdown != null) {
                    activity.timerCountdown.cancel();
                }
                // With 0, the previous countdown is already cancelled above, so only the text
                // needs clearing.
                if (it == 0) {
                    activity.binding.timerText.setText("");
                } else {
                    // The countdown takes milliseconds, so 600 seconds becomes 600000, and its
                    // last argument is 2.
                    activity.timerCountdown = new CodeCountdownTimer(activity, it * 1000, 2);
                    activity.timerCountdown.start();
                }
            }
            default -> {
                // The bar and both labels come from one duration info value, so they always update
                // together.
                WhiteNoiseDurationInfo it = (WhiteNoiseDurationInfo) o;
                activity.binding.progressBar.setProgress(it.getProgress());
                activity.binding.tvStartTime.setText(it.getStartTime());
                activity.binding.tvEndTime.setText(it.getEndTime());
            }
        }
    }
}
