/*
 * Holds the root of activity_eq_setting and thirty child views: ten VerticalSeekBar sliders vsEq1
 * to vsEq10, ten TextViews tvEqGain1 to tvEqGain10, the rvEqPreset RecyclerView, spatial-audio
 * views, reset and save views, and the plain View vEqMask. It only stores what it is given;
 * reading and setting the sliders is left to the screen.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alrino.audio.ui.customview.VerticalSeekBar;

/**
 * View binding of activity_eq_setting: holds the views passed to it.
 */
public final class EqSettingsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clSpatialAudio;
    public final ImageView ivBack;
    public final ImageView ivReset;
    public final ImageView ivSpatialAudioSwitch;
    public final LinearLayout llSpatialAudioMode;
    public final RecyclerView rvEqPreset;
    /**
     * The fields are declared in string order, so tvEqGain10 follows tvEqGain1 rather than
     * tvEqGain9; code that maps band numbers to fields has to go by the names, not by positions.
     */
    public final TextView tvEqGain1;
    public final TextView tvEqGain10;
    public final TextView tvEqGain2;
    public final TextView tvEqGain3;
    public final TextView tvEqGain4;
    public final TextView tvEqGain5;
    public final TextView tvEqGain6;
    public final TextView tvEqGain7;
    public final TextView tvEqGain8;
    public final TextView tvEqGain9;
    public final TextView tvFixedMode;
    public final TextView tvHeadTracking;
    public final TextView tvSaveEq;
    public final View vEqMask;
    /**
     * Each VerticalSeekBar reports higher progress for a touch nearer its top, and its
     * onTouchEvent tells the listener fromUser true only when the progress changes.
     */
    public final VerticalSeekBar vsEq1;
    public final VerticalSeekBar vsEq10;
    public final VerticalSeekBar vsEq2;
    public final VerticalSeekBar vsEq3;
    public final VerticalSeekBar vsEq4;
    public final VerticalSeekBar vsEq5;
    public final VerticalSeekBar vsEq6;
    public final VerticalSeekBar vsEq7;
    public final VerticalSeekBar vsEq8;
    public final VerticalSeekBar vsEq9;

    /**
     * There are thirty-one positional parameters in the same string order: after the six single
     * views come tvEqGain1, tvEqGain10, tvEqGain2 … tvEqGain9, then tvFixedMode, tvHeadTracking,
     * tvSaveEq and vEqMask, and then the sliders as vsEq1, vsEq10, vsEq2 … vsEq9. Passing the
     * sliders in band order would put band 2 into vsEq10.
     */
    public EqSettingsBinding(ConstraintLayout rootView, ConstraintLayout clSpatialAudio, ImageView ivBack, ImageView ivReset, ImageView ivSpatialAudioSwitch, LinearLayout llSpatialAudioMode, RecyclerView rvEqPreset, TextView tvEqGain1, TextView tvEqGain10, TextView tvEqGain2, TextView tvEqGain3, TextView tvEqGain4, TextView tvEqGain5, TextView tvEqGain6, TextView tvEqGain7, TextView tvEqGain8, TextView tvEqGain9, TextView tvFixedMode, TextView tvHeadTracking, TextView tvSaveEq, View vEqMask, VerticalSeekBar vsEq1, VerticalSeekBar vsEq10, VerticalSeekBar vsEq2, VerticalSeekBar vsEq3, VerticalSeekBar vsEq4, VerticalSeekBar vsEq5, VerticalSeekBar vsEq6, VerticalSeekBar vsEq7, VerticalSeekBar vsEq8, VerticalSeekBar vsEq9) {
        this.rootView = rootView;
        this.clSpatialAudio = clSpatialAudio;
        this.ivBack = ivBack;
        this.ivReset = ivReset;
        this.ivSpatialAudioSwitch = ivSpatialAudioSwitch;
        this.llSpatialAudioMode = llSpatialAudioMode;
        this.rvEqPreset = rvEqPreset;
        this.tvEqGain1 = tvEqGain1;
        this.tvEqGain10 = tvEqGain10;
        this.tvEqGain2 = tvEqGain2;
        this.tvEqGain3 = tvEqGain3;
        this.tvEqGain4 = tvEqGain4;
        this.tvEqGain5 = tvEqGain5;
        this.tvEqGain6 = tvEqGain6;
        this.tvEqGain7 = tvEqGain7;
        this.tvEqGain8 = tvEqGain8;
        this.tvEqGain9 = tvEqGain9;
        this.tvFixedMode = tvFixedMode;
        this.tvHeadTracking = tvHeadTracking;
        this.tvSaveEq = tvSaveEq;
        this.vEqMask = vEqMask;
        this.vsEq1 = vsEq1;
        this.vsEq10 = vsEq10;
        this.vsEq2 = vsEq2;
        this.vsEq3 = vsEq3;
        this.vsEq4 = vsEq4;
        this.vsEq5 = vsEq5;
        this.vsEq6 = vsEq6;
        this.vsEq7 = vsEq7;
        this.vsEq8 = vsEq8;
        this.vsEq9 = vsEq9;
    }

    @Override
    public ConstraintLayout getRoot() {
        // getRoot returns rootView, which a screen built on BaseActivity passes to setContentView.
        return rootView;
    }
}
