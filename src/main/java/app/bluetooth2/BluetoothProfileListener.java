/*
 * Stores the profile proxies that Android hands back, on the owning BtConnectionManager. In mode 0
 * the proxy goes into `a2dpProfile`; in any other mode it goes into `headsetProfile`. A disconnect
 * sets the matching field back to null.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.util.Logger;

/**
 * Keeps the A2DP (mode 0) or headset (other modes) profile proxy of a {@link BtConnectionManager} up to date.
 */
public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    public final int mode;
    public final BtConnectionManager owner;

    public BluetoothProfileListener(BtConnectionManager btConnectionManager, int i) {
        this.mode = i;
        this.owner = btConnectionManager;
    }

    @Override
    public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        switch (this.mode) {
            case 0:
                Logger.debug("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                // The cast only succeeds when a mode-0 listener is registered for the A2DP
                // profile; any other proxy throws ClassCastException here.
                this.owner.a2dpProfile = (BluetoothA2dp) bluetoothProfile;
                return;
            default:
                Logger.debug("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                this.owner.headsetProfile = (BluetoothHeadset) bluetoothProfile;
                return;
        }
    }

    @Override
    public void onServiceDisconnected(int i) {
        switch (this.mode) {
            case 0:
                Logger.debug("BluetoothManager", "onServiceDisconnected i = " + i);
                // Clearing the field means the owner keeps no proxy after the service has gone
                // away.
                this.owner.a2dpProfile = null;
                return;
            default:
                Logger.debug("BluetoothManager", "onServiceDisconnected i = " + i);
                this.owner.headsetProfile = null;
                return;
        }
    }
}
