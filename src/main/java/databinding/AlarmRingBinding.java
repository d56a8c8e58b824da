/*
 * Holds the root of activity_alarm_ring, a back icon, and three name-matched pairs of
 * ConstraintLayout and ImageView for Electronics, Radar and Retro; it only stores what the
 * constructor receives.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_alarm_ring: holds the views passed to it.
 */
public final class AlarmRingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clRingElectronics;
    public final ConstraintLayout clRingRadar;
    public final ConstraintLayout clRingRetro;
    public final ImageView ivBack;
    public final ImageView ivRingElectronics;
    public final ImageView ivRingRadar;
    public final ImageView ivRingRetro;

    /**
     * Parameters come in alphabetical order of field name, so all three ConstraintLayouts come
     * before the four ImageViews; a swap between two of the same type compiles unnoticed.
     */
    public AlarmRingBinding(ConstraintLayout rootView, ConstraintLayout clRingElectronics, ConstraintLayout clRingRadar, ConstraintLayout clRingRetro, ImageView ivBack, ImageView ivRingElectronics, ImageView ivRingRadar, ImageView ivRingRetro) {
        this.rootView = rootView;
        this.clRingElectronics = clRingElectronics;
        this.clRingRadar = clRingRadar;
        this.clRingRetro = clRingRetro;
        this.ivBack = ivBack;
        this.ivRingElectronics = ivRingElectronics;
        this.ivRingRadar = ivRingRadar;
        this.ivRingRetro = ivRingRetro;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
