/*
 * Holds the listeners for the currently used audio device and sends RCSP commands to it.
 * Constructing one registers a ConnectionStateCallback with the device manager and an
 * RcspEventCallback with the RCSP controller, so events start arriving at once; no removal appears
 * here. The listener fields are set by callers and read by callbacks such as the timed-shutdown
 * ones, which check them for null first. Six DeviceEventObserver fields share this model, each
 * with its own tag from 0 to 5.
 */
package app.device;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.alrino.audio.data.DeviceInfo;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.RcspEventCallback;
import app.media.loader.ConnectionManager;

import app.util.Logger;

public final class DeviceModel {

    // region=========================================
    // fields
    // region=========================================

    /** 连接状态监听（true=已连接）。 */
    public ValueCallback connectionListener;
    public DeviceInfo deviceInfo;
    public ValueCallback eqListener;
    public ValueCallback batteryListener;
    public ValueCallback modeListener;
    public ValueCallback gainListener;
    /**
     * Built with type 0, which makes the callback treat its target as a DeviceModel.
     */
    public final ConnectionStateCallback rcspCallback;
    public final RcspEventCallback rcspEventCallback;
    /** 定时关机结果监听。 */
    public ValueCallback timedShutdownListener;

    /**
     * The six observers differ only in their tag, 0 to 5, and all hold this model.
     */
    public final DeviceEventObserver connectionCallback =
            new DeviceEventObserver(this,0);

    public final DeviceEventObserver eqCallback =
            new DeviceEventObserver(this,1);

    public final DeviceEventObserver mediaCallback =
            new DeviceEventObserver(this,2);

    public final DeviceEventObserver volumeCallback =
            new DeviceEventObserver(this,3);

    public final DeviceEventObserver modeCallback =
            new DeviceEventObserver(this,4);

    public final DeviceEventObserver batteryCallback =
            new DeviceEventObserver(this,5);

    /**
     * Stays null until set from outside; the factory-reset path sends no reset request while it is
     * null.
     */
    public DefaultDeviceCommManager commManager;

    // endregion

    // region=========================================
    // constructor
    // region=========================================

    public DeviceModel() {
        // Both callbacks are assigned before registration, so the listeners handed to the manager
        // and controller below are never null.
        rcspCallback = new ConnectionStateCallback(0,this);
        rcspEventCallback = new RcspEventCallback(2,this);
        ((DeviceManager) DeviceManagerHolder.manager).addListener(rcspCallback);
        RCSPController.getInstance().addBTRcspEventCallback(rcspEventCallback);
    }

    // endregion

    // region=========================================
    // device control
    // region=========================================

    /** 通过 RCSP 向当前设备发送命令。 */
    public void sendCommand(CommandBase command, ResultCallback listener) {
        RCSPController controller = RCSPController.getInstance();
        // The command goes to whatever device the controller is using now; the reply is wrapped in
        // a ConnectionManager with tag 21 together with the listener, which callers may pass as
        // null.
        controller.sendRcspCommand(
                controller.getUsingDevice(),
                command,
                new ConnectionManager(this, listener, 21));
    }

    public void notifyConnection(boolean connected) {
        Logger.log("DeviceModelImpl", "notifyConnection = " + connected);
        // Without a listener the event is only logged.
        if (this.connectionListener == null) return;
        this.connectionListener.onResult(connected);
    }

    // endregion
}
