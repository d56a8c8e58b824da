/*
 * Runs the newer white-noise player screen around WhiteNoisePlayViewModel. createBinding resolves
 * fourteen child views by hand and fails fast if one is absent. initViews sets up the window and
 * the rv_music playlist with its MultiTypeAdapter; initData makes sure playlistLiveData exists,
 * attaches five WhiteNoisePlayNewObserver instances, selects the "song_id" track and schedules its
 * playback. initListeners routes nine buttons to WhiteNoisePlayNewClickListener by index, and
 * onDestroy cancels timerCountdown when it is set.
 */
package com.alrino.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import app.device.DeviceUpgradeModel;
import app.dialog.TimePickerDialog;
import app.ui.listener.CodeCountdownTimer;
import app.ui.listener.WhiteNoisePlayNewClickListener;
import app.ui.listener.WhiteNoisePlayNewObserver;
import app.viewmodel.WhiteNoisePlayViewModel;

import q9.WhiteNoisePlayNewBinding;

import ui.adapter.MultiTypeAdapter;

import util.DensityUtils;

/**
 * White-noise player opened from a tile with the extra "song_id": cover and name of the current
 * track, play/pause, previous/next, loop mode, sleep timer with countdown, and the playlist panel.
 */
public class WhiteNoisePlayNewActivity extends BaseActivity<WhiteNoisePlayNewBinding> {
    /**
     * Assigned in initData; null before it.
     */
    public WhiteNoisePlayViewModel viewModel;
    // Sleep-timer time picker.
    public final TimePickerDialog timerPicker = new TimePickerDialog();
    // Countdown of the sleep timer shown in timerText.
    public CodeCountdownTimer timerCountdown;
    /**
     * Built in initViews for the playlist panel's rv_music list.
     */
    public MultiTypeAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // Lookups run in layout order and id is updated before each one, so on failure it names
        // the first missing view; e.g. with iv_loop_mode_dark absent, id holds
        // R.id.iv_loop_mode_dark and the later panel views are never looked up.
        View view = getLayoutInflater().inflate(R.layout.activity_white_noise_play_new, null, false);
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBack != null) {
            id = R.id.iv_cover;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivCover != null) {
                id = R.id.tv_name;
                TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvName != null) {
                    id = R.id.iv_previous;
                    ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivPrevious != null) {
                        id = R.id.iv_play;
                        ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivPlay != null) {
                            id = R.id.iv_next;
                            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivNext != null) {
                                id = R.id.iv_loop_mode;
                                ImageView ivLoopMode = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivLoopMode != null) {
                                    id = R.id.iv_timer;
                                    ImageView ivTimer = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivTimer != null) {
                                        id = R.id.timer_text;
                                        TextView timerText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (timerText != null) {
                                            id = R.id.iv_playlist;
                                            ImageView ivPlaylist = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (ivPlaylist != null) {
                                                id = R.id.layout_panel;
                                                ConstraintLayout layoutPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (layoutPanel != null) {
                                                    id = R.id.iv_loop_mode_dark;
                                                    ImageView ivLoopModeDark = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (ivLoopModeDark != null) {
                                                        id = R.id.iv_close_panel;
                                                        ImageView ivClosePanel = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (ivClosePanel != null) {
                                                            id = R.id.rv_music;
                                                            RecyclerView rvMusic = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                            if (rvMusic != null) {
                                                                // Reached only when all fourteen views exist; the
                                                                // root is cast to ConstraintLayout, so the layout's
                                                                // top element must be one.
                                                                return new WhiteNoisePlayNewBinding((ConstraintLayout) view, ivBack, ivCover,
                                                                        tvName, ivPrevious, ivPlay, ivNext, ivLoopMode, ivTimer, timerText,
                                                                        ivPlaylist, layoutPanel, ivLoopModeDark, ivClosePanel, rvMusic);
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
                }
            }
        }
        // Any absent view ends here with a NullPointerException naming its resource, so the screen
        // cannot be built.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
        // Rows reach this screen through the adapter's data slot (ui.adapter.WhiteNoiseClickListener).
        adapter = new MultiTypeAdapter(6);
        // Set before the adapter is attached to rvMusic, so rows bound from then on already see
        // it.
        adapter.data = new DeviceUpgradeModel(3, this);
        // LinearLayoutManager lays the rows out as one vertical list.
        binding.rvMusic.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMusic.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        // Scoped to this activity; the same instance survives a configuration change.
        viewModel = new ViewModelProvider(this).get(WhiteNoisePlayViewModel.class);
        // playlistLiveData is created only when missing: observing it below needs a non-null
        // object, and a view model kept across a configuration change keeps its existing list.
        if (viewModel.playlistLiveData == null) {
            viewModel.playlistLiveData = new MutableLiveData();
        }
        // Observer indices 0 to 4 pair with track, playing state, loop mode, duration and
        // playlist; each index must stay with its stream.
        viewModel.currentMusicLiveData.observe(this, new WhiteNoisePlayNewObserver(this, 0));
        viewModel.getPlayingLiveData().observe(this, new WhiteNoisePlayNewObserver(this, 1));
        viewModel.getModeLiveData().observe(this, new WhiteNoisePlayNewObserver(this, 2));
        viewModel.getDurationLiveData().observe(this, new WhiteNoisePlayNewObserver(this, 3));
        viewModel.playlistLiveData.observe(this, new WhiteNoisePlayNewObserver(this, 4));
        // The tapped tile's track is shown and played; selectSong posts the track, so it is played
        // once the post has been delivered.
        viewModel.selectSong(getIntent().getStringExtra("song_id"));
        // selectSong receives the extra as is, null when the intent has no "song_id"; View.post
        // then runs playCurrent later on the main thread, waiting for the root to be attached if
        // it is not yet.
        binding.getRoot().post(viewModel::playCurrent);
    }

    @Override
    public final void initListeners() {
        // Each button's index picks its action in WhiteNoisePlayNewClickListener; ivLoopMode and
        // ivLoopModeDark are separate buttons with indices 7 and 8.
        binding.ivBack.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 0));
        binding.ivPrevious.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 1));
        binding.ivNext.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 2));
        binding.ivPlay.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 3));
        binding.ivTimer.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 4));
        binding.ivPlaylist.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 5));
        binding.ivClosePanel.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 6));
        binding.ivLoopMode.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 7));
        binding.ivLoopModeDark.setOnClickListener(new WhiteNoisePlayNewClickListener(this, 8));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it cannot tick after the screen is gone; nothing to do when
        // no timer was set.
        if (timerCountdown != null) {
            timerCountdown.cancel();
        }
    }
}
