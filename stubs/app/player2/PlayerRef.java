// Stands in for the music-player library's playback interface, as the playback manager hands it out.
package app.player2;

public interface PlayerRef {
    boolean isPlaying();

    void pause();
}
