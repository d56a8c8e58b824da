/*
 * Holds the single shared BtConnectionManager, created when the class initializes.
 */
package app.bluetooth2;

public abstract class BluetoothManagerHolder {
    public static final BtConnectionManager INSTANCE = new BtConnectionManager();
}
