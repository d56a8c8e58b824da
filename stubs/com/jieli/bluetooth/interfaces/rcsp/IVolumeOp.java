// Stands in for the RCSP SDK's volume operation interface.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

public interface IVolumeOp {
    void adjustVolume(BluetoothDevice device, int volume, OnRcspActionCallback<Boolean> callback);

    void getCurrentVolume(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getHighAndBassValue(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    int getMaxVolume(BluetoothDevice device);

    void setHighAndBassValue(BluetoothDevice device, int high, int bass, OnRcspActionCallback<Boolean> callback);
}
