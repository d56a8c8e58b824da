/*
 * Immutable snapshot of the audio focus state, the player command, the volume and an optional
 * song. equals and hashCode cover all four fields. songInfo is compared null-safely, and volume is
 * compared with Float.compare, so 0.0f and -0.0f differ while NaN equals NaN.
 */
package app.player2;

import com.lzx.starrysky.SongInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FocusInfo {
    public final int audioFocusState;
    public final int playerCommand;
    public final SongInfo songInfo;
    public final float volume;

    /**
     * songInfo may be null. AudioFocusListener passes null in every case.
     */
    public FocusInfo(SongInfo songInfo, int audioFocusState, int playerCommand, float volume) {
        this.songInfo = songInfo;
        this.audioFocusState = audioFocusState;
        this.playerCommand = playerCommand;
        this.volume = volume;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof FocusInfo)) {
                return false;
            }
            FocusInfo focusInfo = (FocusInfo) o;
            if (!Intrinsics.areEqual(songInfo, focusInfo.songInfo) || audioFocusState != focusInfo.audioFocusState || playerCommand != focusInfo.playerCommand || Float.compare(volume, focusInfo.volume) != 0) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        SongInfo songInfo2 = songInfo;
        // Uses the usual 31-multiplier combination, where a null song contributes 0.
        return ((((((songInfo2 != null ? songInfo2.hashCode() : 0) * 31) + Integer.hashCode(audioFocusState)) * 31) + Integer.hashCode(playerCommand)) * 31) + Float.hashCode(volume);
    }

    public String toString() {
        return "FocusInfo(songInfo=" + songInfo + ", audioFocusState=" + audioFocusState + ", playerCommand=" + playerCommand + ", volume=" + volume + ")";
    }
}
