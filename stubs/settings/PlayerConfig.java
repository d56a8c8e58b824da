// Stands in for the music-player library's repeat settings: 100 list order, 200 one track, 300 shuffle, 400 reverse.
package settings;

public final class PlayerConfig {
    public int repeatMode = 100;
    public boolean isLoop = true;
}
