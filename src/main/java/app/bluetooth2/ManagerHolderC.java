/*
 * Holds the single shared BleManager, created when the class initializes.
 */
package app.bluetooth2;

public abstract class ManagerHolderC {
    public static final BleManager INSTANCE = new BleManager();
}
