/*
 * Holds the single shared SoundPlayer, created when the class initializes.
 */
package app.bluetooth2;

public abstract class ManagerHolderA {
    public static final SoundPlayer INSTANCE = new SoundPlayer();
}
