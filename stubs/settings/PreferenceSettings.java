// Stands in for the music-player library's "is playing" flag, kept up to date by the playback manager.
package settings;

public final class PreferenceSettings {
    public static boolean isPlaying;
}
