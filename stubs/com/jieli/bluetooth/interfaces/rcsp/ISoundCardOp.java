// Stands in for the RCSP SDK's sound card operation interface.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

public interface ISoundCardOp {
    void getSoundCardEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getSoundCardStatusInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void setSoundCardEqInfo(BluetoothDevice device, byte[] data, OnRcspActionCallback<Boolean> callback);

    void setSoundCardFunction(BluetoothDevice device, byte func, int param, OnRcspActionCallback<Boolean> callback);
}
