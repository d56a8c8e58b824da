package app.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.util.Logger;

/**
 * Result of the RCSP EQ query (kind 28, target the EqModelImpl). The EQ itself comes back as the
 * device's EQ change event.
 */
public final class RcspEqCallback implements OnRcspActionCallback<Boolean> {
    public final int kind;
    public final Object target;

    public RcspEqCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(BluetoothDevice device, Boolean message) {
        // Success only means the query was accepted; the values arrive separately.
        Logger.log("EqModelImpl", "getEqInfo onSuccess");
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        // A failure is only logged, and target hears nothing of it.
        Logger.log("EqModelImpl", "getEqInfo onError " + error);
    }
}
