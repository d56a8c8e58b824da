/*
 * Applies each animation frame to the views picked by kind; only kind 1 has an effect.
 */
package app.ui.listener;

import android.animation.ValueAnimator;

import com.alrino.audio.ui.KeySettingActivity;

/**
 * Animator updates of the app's screens: kind 1 pulses the key-setting screen's side dots with the
 * animated scale.
 */
public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ScaleAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1: {
                KeySettingActivity activity = (KeySettingActivity) target;
                // The animator has to produce Float values, as ValueAnimator.ofFloat does; any
                // other value type fails this cast.
                float scale = (Float) animation.getAnimatedValue();
                // One scale for both axes and both dots keeps their proportions and makes them
                // pulse in step.
                activity.binding.ivLeftDeviceDot.setScaleX(scale);
                activity.binding.ivLeftDeviceDot.setScaleY(scale);
                activity.binding.ivRightDeviceDot.setScaleX(scale);
                activity.binding.ivRightDeviceDot.setScaleY(scale);
                return;
            }
            // Any other kind ignores the frame.
            default:
                return;
        }
    }
}
