package app.ui.listener;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.alrino.audio.data.WhiteNoiseDurationInfo;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.ui.WhiteNoisePlayActivity;

import app.image.ImageTransformation;
import app.image.fade.CrossFadeFactory;
import app.image.request.ImageRequestOptions;
import app.image.transition.FadeTransitionOptions;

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
                FadeTransitionOptions coverTransition = new FadeTransitionOptions();
                CrossFadeFactory factory = activity.player;
                com.bumptech.glide.d_2.t(factory);
                coverTransition.factory = factory;
                Glide.with(activity.binding.ivCover)
                        .load(it.getImage())
                        .transition(coverTransition)
                        .into(activity.binding.ivCover);
                FadeTransitionOptions backgroundTransition = new FadeTransitionOptions();
                backgroundTransition.factory = factory;
                Glide.with(activity.binding.ivBackground)
                        .load(it.getImage())
                        .transition(backgroundTransition)
                        .apply(
                                new ImageRequestOptions().transform(
                                        new ImageTransformation(activity.binding.ivBackground.getContext()),
                                        true
                                )
                        )
                        .into(activity.binding.ivBackground);
                activity.viewModel.updatePlayState();
            }
            case 1 -> {
                boolean it = (boolean) o;
                activity.binding.ivPlay.setSelected(it);
            }
            case 2 -> {
                long it = (long) o;
                // 先停止之前所有的计时器
                if (activity.playHelper != null) {
                    activity.playHelper.cancel();
                }
                if (it == 0) {
                    activity.binding.tvCountdown.setText("");
                } else {
                    activity.playHelper = new WhiteNoiseCountDownTimer(activity, it * 1000, 2);
                    activity.playHelper.start();
                }
            }
            default -> {
                WhiteNoiseDurationInfo it = (WhiteNoiseDurationInfo) o;
                activity.binding.progressBar.setProgress(it.getProgress());
                activity.binding.tvStartTime.setText(it.getStartTime());
                activity.binding.tvEndTime.setText(it.getEndTime());
            }
        }
    }
}
