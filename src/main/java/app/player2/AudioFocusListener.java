/*
 * Turns Android audio focus changes into updates on a shared AudioFocusManager and forwards a
 * snapshot to the player. Each recognised change writes focusState, and for some cases
 * focusChange, into the manager, with volume following through setFocusState. When a listener is
 * registered, it then builds a FocusInfo from those fields and passes it to Player.onFocusChanged.
 * Unknown values are only logged.
 */
package app.player2;

import android.app.Application;
import android.media.AudioManager;
import android.util.Log;

import app.core.MusicController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state of its own. AudioFocusManager creates it in its constructor, and every effect
 * goes through that manager.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusManager manager;

    public AudioFocusListener(AudioFocusManager audioFocusManager) {
        this.manager = audioFocusManager;
    }

    /**
     * Values follow AudioManager's constants: 1 is gain, -1 is permanent loss, -2 is transient
     * loss and -3 is transient loss that allows ducking. Each branch writes the manager first and
     * then reads it back into FocusInfo, so the snapshot shows the updated values.
     */
    @Override
    public final void onAudioFocusChange(int focusChange) {
        FocusListener focusListener;
        FocusInfo focusInfo;
        AudioFocusManager audioFocusManager = this.manager;
        if (focusChange != -3) {
            if (focusChange != -2) {
                if (focusChange != -1) {
                    if (focusChange == 1) {
                        // Regaining focus sets state 1, which also restores volume to 1.0 if it
                        // had been ducked to 0.2.
                        audioFocusManager.setFocusState(1);
                        audioFocusManager.focusChange = 1;
                        focusListener = audioFocusManager.listener;
                        // With no registered listener, the state change still stands and only the
                        // notification is skipped.
                        if (focusListener != null) {
                            focusInfo = new FocusInfo(null, audioFocusManager.focusState, 1, audioFocusManager.volume);
                        } else {
                            return;
                        }
                    } else {
                        // Any other value leaves the manager untouched and is only logged under
                        // the StarrySky tag.
                        String message = "Unknown focus change type: " + focusChange;
                        Intrinsics.checkNotNullParameter(message, "msg");
                        Application application = MusicController.app;
                        Log.i("StarrySky", message);
                        return;
                    }
                } else {
                    // Permanent loss records -1 and releases focus. abandonFocus resets focusState
                    // to 0 unless it was already 0, so the FocusInfo carries state 0 and command
                    // -1.
                    audioFocusManager.focusChange = -1;
                    audioFocusManager.abandonFocus();
                    focusListener = audioFocusManager.listener;
                    if (focusListener != null) {
                        focusInfo = new FocusInfo(null, audioFocusManager.focusState, audioFocusManager.focusChange, audioFocusManager.volume);
                    } else {
                        return;
                    }
                }
            } else {
                // Transient loss records command 0 and state 2. Volume goes back to 1.0 if it was
                // ducked.
                audioFocusManager.focusChange = 0;
                audioFocusManager.setFocusState(2);
                focusListener = audioFocusManager.listener;
                if (focusListener != null) {
                    focusInfo = new FocusInfo(null, audioFocusManager.focusState, audioFocusManager.focusChange, audioFocusManager.volume);
                } else {
                    return;
                }
            }
        } else if (focusChange == -2) {
            audioFocusManager.focusChange = 0;
            audioFocusManager.setFocusState(2);
            focusListener = audioFocusManager.listener;
            if (focusListener != null) {
                focusInfo = new FocusInfo(null, audioFocusManager.focusState, audioFocusManager.focusChange, audioFocusManager.volume);
            } else {
                return;
            }
        } else {
            // In the ducking case, state 3 lowers volume to 0.2 while focusChange keeps its
            // previous value, so the player gets the old command together with the reduced volume.
            audioFocusManager.setFocusState(3);
            focusListener = audioFocusManager.listener;
            if (focusListener != null) {
                focusInfo = new FocusInfo(null, audioFocusManager.focusState, audioFocusManager.focusChange, audioFocusManager.volume);
            } else {
                return;
            }
        }
        ((Player) focusListener).onFocusChanged(focusInfo);
    }
}
