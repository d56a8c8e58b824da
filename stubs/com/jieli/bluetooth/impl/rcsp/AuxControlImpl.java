// Stands in for the RCSP SDK's aux-in link of the RCSP operation chain.
package com.jieli.bluetooth.impl.rcsp;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;

public class AuxControlImpl extends RTCImpl {

    public AuxControlImpl(IBluetoothManager bluetoothManager) {
        super(bluetoothManager);
    }
}
