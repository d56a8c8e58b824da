// Stands in for the RCSP SDK's FM operation interface.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

public interface IFmOp {
    void fmBackwardSearchChannels(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void fmForwardSearchChannels(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void fmPlayNextChannel(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void fmPlayNextFrequency(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void fmPlayOrPause(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void fmPlayPrevChannel(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void fmPlayPrevFrequency(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void fmPlaySelectedFrequency(BluetoothDevice device, float fre, OnRcspActionCallback<Boolean> callback);

    void fmSearchAllChannels(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void fmStopSearch(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getFmChannels(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getFmFrequency(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getFmInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void setFmFrequency(BluetoothDevice device, float fre, OnRcspActionCallback<Boolean> callback);
}
