/*
 * Receives audio focus changes and ignores every one of them.
 */
package app.bluetooth2;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int i) {
    }
}
