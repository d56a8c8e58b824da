/*
 * Lets the user pick one of three alarm sounds and returns the choice to the caller. The incoming
 * "alarm_ring" extra marks the current sound as selected. confirmSelection reads back which image
 * is selected and returns it under the same key as 1 radar, 2 retro or 3 electronics, with
 * RESULT_OK. playRingtone previews a sound on the shared SoundPlayer from ManagerHolderA, and
 * onDestroy stops playback so a preview does not outlive the screen. Taps and the system back
 * action go to listener classes that receive this activity and a code.
 */
package com.alrino.audio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.listener.BackPressCallback;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import app.model.AlarmRing;

import databinding.AlarmRingBinding;

import app.ui.listener.AlarmRingClickListener;

import app.bluetooth2.SoundPlayer;
import app.bluetooth2.ManagerHolderA;

import util.DensityUtils;

public class AlarmRingActivity extends BaseActivity<AlarmRingBinding> {
    public static final int DEFAULT_ZERO = 0x00;

    /**
     * Static, so listeners can call it. Stopping first means a new preview never overlaps the old
     * one. A value outside the three cases stops playback and plays nothing, and a null alarmRing
     * throws NullPointerException at the switch.
     */
    public static void playRingtone(AlarmRing alarmRing) {
        SoundPlayer soundPlayer = ManagerHolderA.INSTANCE;
        if (soundPlayer.playing) {
            soundPlayer.stop();
        }
        switch (alarmRing) {
            case RADAR:
                soundPlayer.play(R.raw.radar);
                break;
            case RETRO:
                soundPlayer.play(R.raw.retro);
                break;
            case ELECTRONICS:
                soundPlayer.play(R.raw.electronics);
                break;
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_alarm_ring, null, false);
        // Every required child view must exist, otherwise the missing id is reported
        int id = R.id.cl_ring_electronics;
        ConstraintLayout clRingElectronics = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_ring_electronics);
        if (clRingElectronics != null) {
            id = R.id.cl_ring_radar;
            ConstraintLayout clRingRadar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_ring_radar);
            if (clRingRadar != null) {
                id = R.id.cl_ring_retro;
                ConstraintLayout clRingRetro = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_ring_retro);
                if (clRingRetro != null) {
                    id = R.id.cl_title_bar;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
                        id = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                        if (ivBack != null) {
                            id = R.id.iv_ring_electronics;
                            ImageView ivRingElectronics = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_ring_electronics);
                            if (ivRingElectronics != null) {
                                id = R.id.iv_ring_radar;
                                ImageView ivRingRadar = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_ring_radar);
                                if (ivRingRadar != null) {
                                    id = R.id.iv_ring_retro;
                                    ImageView ivRingRetro = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_ring_retro);
                                    if (ivRingRetro != null) {
                                        id = R.id.tv_ring_electronics;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_ring_electronics) != null) {
                                            id = R.id.tv_ring_radar;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_ring_radar) != null) {
                                                id = R.id.tv_ring_retro;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_ring_retro) != null) {
                                                    id = R.id.tv_title;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                                        // The title bar, title and the three ring labels are
                                                        // only checked; the root, the three rows, the back
                                                        // icon and the three ring images are kept.
                                                        return new AlarmRingBinding((ConstraintLayout) view,
                                                                clRingElectronics, clRingRadar, clRingRetro, ivBack,
                                                                ivRingElectronics, ivRingRadar, ivRingRetro);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 1 when the extra is missing, the same code confirmSelection writes for
            // radar.
            int alarmRingCode = intent.getIntExtra("alarm_ring", 1);
            AlarmRing alarmRing = AlarmRing.fromValue(alarmRingCode);
            // Only the image for the incoming sound is marked; the others keep their default
            // selected state.
            switch (alarmRing) {
                case RADAR:
                    binding.ivRingRadar.setSelected(true);
                    break;
                case RETRO:
                    binding.ivRingRetro.setSelected(true);
                    break;
                case ELECTRONICS:
                    binding.ivRingElectronics.setSelected(true);
                    break;
            }
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {
        // Codes 0 to 2 are the three rows in radar, retro, electronics order, and 3 is the back
        // icon.
        binding.clRingRadar.setOnClickListener(new AlarmRingClickListener(this, 0));
        binding.clRingRetro.setOnClickListener(new AlarmRingClickListener(this, 1));
        binding.clRingElectronics.setOnClickListener(new AlarmRingClickListener(this, 2));
        binding.ivBack.setOnClickListener(new AlarmRingClickListener(this, 3));
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2, true));
    }

    public final void confirmSelection() {
        int targetAlarmRing;
        // The checks run radar, retro, electronics, so if more than one image were selected the
        // earliest would win; retro alone gives 2.
        if (binding.ivRingRadar.isSelected()) {
            targetAlarmRing = 1;
        } else if (binding.ivRingRetro.isSelected()) {
            targetAlarmRing = 2;
        } else if (binding.ivRingElectronics.isSelected()) {
            targetAlarmRing = 3;
        } else {
            targetAlarmRing = -1;
        }
        // With nothing selected, the screen stays open and no result is set.
        if (targetAlarmRing == -1) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("alarm_ring", targetAlarmRing);
        // The caller reads RESULT_OK and the extra; finishing here hands control back to it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SoundPlayer soundPlayer = ManagerHolderA.INSTANCE;
        if (soundPlayer.playing) {
            soundPlayer.stop();
        }
    }
}
