// Stands in for the music-player library's audio-focus listener, told each focus change with the volume to use.
package app.player2;

public interface FocusListener {
    void onFocusChanged(FocusInfo focusInfo);
}
