// Stands in for the RCSP SDK's light operation interface.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

public interface ILightOp {
    void getLightControlInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void setLightControlInfo(BluetoothDevice device, LightControlInfo info, OnRcspActionCallback<Boolean> callback);
}
