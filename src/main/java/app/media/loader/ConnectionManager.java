package app.media.loader;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

import app.device.ResultCallback;

/**
 * One callback class for several owners; kind picks the role. Kind 21 reports the result of a
 * command sent through DeviceModel.sendCommand to its listener, which may be null.
 */
public final class ConnectionManager implements RcspCommandCallback {
    public final Object owner;
    public final Object listener;
    public final int kind;

    public ConnectionManager(Object owner, Object listener, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        ResultCallback callback = (ResultCallback) listener;
        if (callback == null) return;
        // Status 0 is the device's success.
        if (command.getStatus() == 0) {
            callback.onSuccess();
        } else {
            callback.onNothing();
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        ResultCallback callback = (ResultCallback) listener;
        if (callback != null) {
            callback.onNothing();
        }
    }
}
