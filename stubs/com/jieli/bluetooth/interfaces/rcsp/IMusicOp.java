// Stands in for the RCSP SDK's music operation interface.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

public interface IMusicOp {
    void closeID3MusicNotification(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getDeviceMusicInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getDeviceMusicStatusInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getID3MusicInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void getPlayFileFormat(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void iD3MusicPlayNext(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void iD3MusicPlayOrPause(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void iD3MusicPlayPrev(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void musicPlayNext(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void musicPlayOrPause(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void musicPlayPrev(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void musicSeekToProgress(BluetoothDevice device, int playStatus, short newPos, OnRcspActionCallback<Boolean> callback);

    void musicSwitchNextPlayMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void openID3MusicNotification(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void setDevStorage(BluetoothDevice device, int storage, OnRcspActionCallback<Boolean> callback);
}
