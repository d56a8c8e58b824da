/*
 * Mutable timing record that the player's error and state callbacks fill and reset.
 */
package app.player2;

public final class PlaybackTimes {
    public boolean active;
    public long elapsedMillis;
    public long startMillis;
    public long stopMillis;
}
