// Stands in for the RCSP SDK's lyric read operator.
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.impl.JL_BluetoothManager;

/**
 * This stub only keeps the manager and has no lyric reading.
 */
public class LrcReadOperatorImpl {
    private final JL_BluetoothManager mManager;

    public LrcReadOperatorImpl(JL_BluetoothManager manager) {
        this.mManager = manager;
    }
}
