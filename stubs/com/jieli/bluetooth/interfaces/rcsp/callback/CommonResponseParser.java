// Stands in for the RCSP SDK's default response parser (any response is a good result).
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

public abstract class CommonResponseParser<T> implements IResponseParser<T> {
    @Override
    public int hasResult(BluetoothDevice device, CommandBase command) {
        return 0;
    }
}
