package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Entity class on bluetooth callback, which the arguments are two boolean flags.
 *<p>Interface:<br/>
 * {@link BluetoothCallbackManager.IEventHandler#onCallback(IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper.BtEventCbImpl#onCallback(IBluetoothEventListener)} <br/></p>
 *
 * <p>Member:<br/>
 * {@link #opCode} {@link #flag} {@link #extraFlag}<br/></p>
 *
 * <p>Method: <br/>
 * {@link BluetoothCallbackManager#notifyFlagsOp0(boolean, boolean, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyFlagsOp1(boolean, boolean, IBluetoothCallback)} <br/>
 *  <br/>
 * {@link BtManagerCallbackHelper#notifyFlagsOp2(boolean, boolean, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyFlagsOp3(boolean, boolean, IBluetoothEventListener)} <br/></p>
 */
public final class BooleanPairEventDispatcher implements BluetoothCallbackManager.IEventHandler, BtManagerCallbackHelper.BtEventCbImpl {

    /**
     * 0 and 1 select IBluetoothCallback targets, 2 and 3 select IBluetoothEventListener targets.
     * Any other value falls to each switch's default.
     */
    public final int opCode;
    public final boolean flag;
    public final boolean extraFlag;

    /**
     * Both flags are passed on in this order, so swapping flag and extraFlag compiles but changes
     * what receivers see.
     */
    public BooleanPairEventDispatcher(boolean flag, boolean extraFlag, int opCode) {
        this.opCode = opCode;
        this.flag = flag;
        this.extraFlag = extraFlag;
    }

    @Override
    public final void onCallback(IBluetoothCallback cb) {
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyFlagsOp0(flag, extraFlag, cb);
                break;
            // Every code except 0, including 2 and 3, ends up in notifyFlagsOp1.
            default:
                BluetoothCallbackManager.notifyFlagsOp1(flag, extraFlag, cb);
                break;
        }
    }

    @Override
    public final void onCallback(IBluetoothEventListener listener) {
        switch (this.opCode) {
            case 2:
                BtManagerCallbackHelper.notifyFlagsOp2(this.flag, this.extraFlag, listener);
                return;
            // Every code except 2, including 0 and 1, ends up in notifyFlagsOp3.
            default:
                BtManagerCallbackHelper.notifyFlagsOp3(this.flag, this.extraFlag, listener);
                return;
        }
    }
}
