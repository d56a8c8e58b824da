/*
 * Sets up a white-noise play screen around WhiteNoisePlayViewModel. createBinding looks up every
 * required child view by hand and fails fast if one is absent. initData obtains the view model,
 * attaches three WhiteNoisePlayObserver instances to its current track, playing state and
 * duration, and selects the track named by the "song_id" extra when present. Clicks go to
 * WhiteNoiseClickListener with one index per view, and onDestroy cancels the sleep-timer countdown
 * held in timerCountdown when there is one.
 */
package com.alrino.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import app.dialog.TimePickerDialog;
import app.ui.listener.CodeCountdownTimer;
import app.ui.listener.WhiteNoiseClickListener;
import app.ui.listener.WhiteNoisePlayObserver;
import app.viewmodel.WhiteNoisePlayViewModel;

import q9.WhiteNoisePlayBinding;

import util.DensityUtils;

/**
 * The older white-noise player (nothing opens it): cover over a background, play and stop, and a
 * sleep timer with countdown.
 */
public class WhiteNoisePlayActivity extends BaseActivity<WhiteNoisePlayBinding> {
    public static final int DEFAULT_STATE = 0;
    /**
     * Assigned in initData, so it is null before that runs.
     */
    public WhiteNoisePlayViewModel viewModel;
    // Cross-fade used when the cover and background images load.
    public final DrawableCrossFadeFactory player = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
    // Sleep-timer time picker.
    public final TimePickerDialog timerPicker = new TimePickerDialog();
    // Countdown of the sleep timer shown in timerText.
    public CodeCountdownTimer timerCountdown;

    @Override
    public final ViewBinding createBinding() {
        // Each child is looked up in layout order and id is updated before each lookup, so on
        // failure id names the first missing view; e.g. with iv_cover absent the chain stops there
        // and id holds R.id.iv_cover.
        View view = getLayoutInflater().inflate(R.layout.activity_white_noise_play, null, false);
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBack != null) {
            id = R.id.iv_background;
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBackground != null) {
                id = R.id.iv_cover;
                ImageView ivCover = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivCover != null) {
                    id = R.id.tv_name;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvName != null) {
                        id = R.id.iv_play;
                        ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivPlay != null) {
                            id = R.id.iv_stop;
                            ImageView ivStop = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivStop != null) {
                                id = R.id.iv_timer;
                                ImageView ivTimer = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivTimer != null) {
                                    id = R.id.timer_text;
                                    TextView timerText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (timerText != null) {
                                        id = R.id.progress_bar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = R.id.tv_start_time;
                                            TextView tvStartTime = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvStartTime != null) {
                                                id = R.id.tv_end_time;
                                                TextView tvEndTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvEndTime != null) {
                                                    // Reached only when all eleven views exist; the root
                                                    // view is cast to ConstraintLayout, so the layout's
                                                    // top element must be one.
                                                    return new WhiteNoisePlayBinding((ConstraintLayout) view, ivBack, ivBackground,
                                                            ivCover, tvName, ivPlay, ivStop, ivTimer, timerText, progressBar,
                                                            tvStartTime, tvEndTime);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view ends here: the resource name of the failing id goes into a
        // NullPointerException and the screen cannot be built.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
    }

    @Override
    public final void initData() {
        // Scoped to this activity, so the same view model, with its current track and playing
        // state, survives a configuration change.
        viewModel = new ViewModelProvider(this).get(WhiteNoisePlayViewModel.class);
        // Each stream gets its own WhiteNoisePlayObserver index (0 track, 1 playing, 2 duration);
        // an index must stay with its stream.
        viewModel.currentMusicLiveData.observe(this, new WhiteNoisePlayObserver(this, 0));
        viewModel.getPlayingLiveData().observe(this, new WhiteNoisePlayObserver(this, 1));
        viewModel.getDurationLiveData().observe(this, new WhiteNoisePlayObserver(this, 2));
        // Without a "song_id" extra no track is selected, and the observers only show whatever the
        // view model already holds.
        String songId = getIntent().getStringExtra("song_id");
        if (songId != null) {
            viewModel.selectSong(songId);
        }
    }

    @Override
    public final void initListeners() {
        // WhiteNoiseClickListener acts on the index given; timerText and ivTimer get separate
        // indices 3 and 4 although both belong to the sleep timer.
        binding.ivBack.setOnClickListener(new WhiteNoiseClickListener(this, 0));
        binding.ivPlay.setOnClickListener(new WhiteNoiseClickListener(this, 1));
        binding.ivStop.setOnClickListener(new WhiteNoiseClickListener(this, 2));
        binding.timerText.setOnClickListener(new WhiteNoiseClickListener(this, 3));
        binding.ivTimer.setOnClickListener(new WhiteNoiseClickListener(this, 4));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from ticking after the screen is gone; the field is null
        // until a timer has been set up.
        if (timerCountdown != null) {
            timerCountdown.cancel();
        }
    }
}
