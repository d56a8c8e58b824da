/*
 * Keeps the more-settings screen's views. The setting rows, the three mode switches, the shutdown
 * text and the divider lines come from the caller. Seven further views are found by id on the root
 * during construction. getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.doqaus.audio.R;

/**
 * View binding of activity_more_setting: holds the views passed to it and looks up the connected
 * and disconnected variants of the rows.
 */
public final class MoreSettingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clAlarmSetting;
    public final ConstraintLayout clGameMode;
    public final ConstraintLayout clInEarDetection;
    public final ConstraintLayout clLightingControl;
    public final ConstraintLayout clMovieMode;
    public final ConstraintLayout clSleepMode;
    public final ConstraintLayout clTimedShutdown;
    public final ImageView ivBack;
    public final Switch stGameMode;
    public final Switch stMovieMode;
    public final Switch stSleepMode;
    public final TextView tvTimedShutdown;
    public final View vLineAlarmSetting;
    public final View vLineGameMode;
    public final View vLineMovieMode;
    public final View vLineSleepMode;
    public final View vLineTimedShutdown;
    // Connected and disconnected variants of the rows; looked up on the root.
    public final LinearLayout layoutConnectedSettings;
    public final LinearLayout layoutDisconnectedSettings;
    public final LinearLayout layoutConnectedOptions;
    public final LinearLayout layoutDisconnectedOptions;
    public final LinearLayout layoutConnectedExtras;
    public final LinearLayout layoutDisconnectedExtras;
    public final TextView tvDisconnectedHint;

    /**
     * Takes eighteen views. The seven lookups below call methods on rootView, so a null root fails
     * there with a NullPointerException.
     */
    public MoreSettingBinding(ConstraintLayout rootView, ConstraintLayout clAlarmSetting, ConstraintLayout clGameMode, ConstraintLayout clInEarDetection, ConstraintLayout clLightingControl, ConstraintLayout clMovieMode, ConstraintLayout clSleepMode, ConstraintLayout clTimedShutdown, ImageView ivBack, Switch stGameMode, Switch stMovieMode, Switch stSleepMode, TextView tvTimedShutdown, View vLineAlarmSetting, View vLineGameMode, View vLineMovieMode, View vLineSleepMode, View vLineTimedShutdown) {
        this.rootView = rootView;
        this.clAlarmSetting = clAlarmSetting;
        this.clGameMode = clGameMode;
        this.clInEarDetection = clInEarDetection;
        this.clLightingControl = clLightingControl;
        this.clMovieMode = clMovieMode;
        this.clSleepMode = clSleepMode;
        this.clTimedShutdown = clTimedShutdown;
        this.ivBack = ivBack;
        this.stGameMode = stGameMode;
        this.stMovieMode = stMovieMode;
        this.stSleepMode = stSleepMode;
        this.tvTimedShutdown = tvTimedShutdown;
        this.vLineAlarmSetting = vLineAlarmSetting;
        this.vLineGameMode = vLineGameMode;
        this.vLineMovieMode = vLineMovieMode;
        this.vLineSleepMode = vLineSleepMode;
        this.vLineTimedShutdown = vLineTimedShutdown;
        // findViewById searches the whole view tree under rootView and returns the first match, or
        // null. A missing id leaves its field null. A view of another type under the id throws
        // ClassCastException at this assignment, because the generic result is cast to the field's
        // type.
        this.layoutConnectedSettings = rootView.findViewById(R.id.layout_connected_settings);
        this.layoutDisconnectedSettings = rootView.findViewById(R.id.layout_disconnected_settings);
        this.layoutConnectedOptions = rootView.findViewById(R.id.layout_connected_options);
        this.layoutDisconnectedOptions = rootView.findViewById(R.id.layout_disconnected_options);
        this.layoutConnectedExtras = rootView.findViewById(R.id.layout_connected_extras);
        this.layoutDisconnectedExtras = rootView.findViewById(R.id.layout_disconnected_extras);
        // Only the hint is a TextView; the six other lookups expect LinearLayout containers.
        this.tvDisconnectedHint = rootView.findViewById(R.id.tv_disconnected_hint);
    }

    /**
     * Returns the same root the lookups searched.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
