// Stands in for the RCSP SDK's EQ operations link of the RCSP operation chain.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

public class EqOpImpl extends MusicControlImpl {

    public EqOpImpl(IBluetoothManager bluetoothManager) {
        super(bluetoothManager);
    }

    /** Asks for the EQ; the reply comes back as an EQ change event. */
    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetPublicSysInfoCmd(1 << ATTR_EQ), new BooleanRcspActionCallback(callback));
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        if (eqInfo == null) {
            failed(device, callback, new BaseError(4097, "EqInfo is null."));
            return;
        }
        sendRcspCommand(device, CommandBuilder.buildSetPublicSysInfoCmd(ATTR_EQ, eqInfo.toData()), new BooleanRcspActionCallback(callback));
    }
}
