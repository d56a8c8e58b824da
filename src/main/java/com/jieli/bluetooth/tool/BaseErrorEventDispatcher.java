package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Entity class on base error event.
 *<p>Interface: <br/>
 * {@link BluetoothCallbackManager.IEventHandler#onCallback(IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper.BtEventCbImpl#onCallback(IBluetoothEventListener)} <br/></p>
 *
 * <p>Member: <br/>
 * {@link #error}<br/></p>
 *
 * <p>Method: <br/>
 * {@link BluetoothCallbackManager#notifyError(BaseError, IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper#notifyError(BaseError, IBluetoothEventListener)} <br/></p>
 */
public final class BaseErrorEventDispatcher implements BluetoothCallbackManager.IEventHandler, BtManagerCallbackHelper.BtEventCbImpl {

    /**
     * No op code here: the same error goes unchanged to exactly one target on each callback side.
     */
    public final BaseError error;

    public BaseErrorEventDispatcher(BaseError error) {
        this.error = error;
    }

    @Override
    public final void onCallback(IBluetoothCallback cb) {
        BluetoothCallbackManager.notifyError(error, cb);
    }

    @Override
    public final void onCallback(IBluetoothEventListener listener) {
        BtManagerCallbackHelper.notifyError(error, listener);
    }
}
