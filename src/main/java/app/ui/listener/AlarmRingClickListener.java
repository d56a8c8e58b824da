package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.AlarmRingActivity;

import app.model.AlarmRing;

/**
 * Modes 0, 1 and 2 pick and preview radar, retro and electronics; any other mode is the back icon,
 * which returns the picked ring.
 */
public final class AlarmRingClickListener implements View.OnClickListener {

    public final int mode;

    public final AlarmRingActivity activity;

    public AlarmRingClickListener(AlarmRingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
            case 1:
            case 2: {
                // Modes 0 to 2 index AlarmRing.values(), so its first three constants must stay in
                // the order radar, retro, electronics.
                AlarmRing alarmRing = AlarmRing.values()[mode];
                // Only one icon is selected at a time; confirmSelection reads it back.
                activity.binding.ivRingRadar.setSelected(alarmRing == AlarmRing.RADAR);
                activity.binding.ivRingRetro.setSelected(alarmRing == AlarmRing.RETRO);
                activity.binding.ivRingElectronics.setSelected(alarmRing == AlarmRing.ELECTRONICS);
                // The preview plays on every tap, even on the icon already selected.
                AlarmRingActivity.playRingtone(alarmRing);
            }
            // Returning here keeps a ring pick from falling into the default branch's
            // confirmSelection.
            return;
            default:
                activity.confirmSelection();
        }
    }
}
