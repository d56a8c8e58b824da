package app.media.loader;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

import app.device.ResultCallback;
import app.device.UpgradeCallback;
import app.model.UpgradeError;

/**
 * One callback class for several owners; kind picks the role. Kind 21 reports the result of a
 * command sent through DeviceModel.sendCommand to its listener, which may be null. Kind 25 passes
 * the firmware upgrade's events on to its listener.
 */
public final class ConnectionManager implements RcspCommandCallback, UpgradeCallback, top.zibin.luban.OnNewCompressListener {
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
        // Only kind 21 sends command results here; with a null listener they are ignored.
        ResultCallback callback = (ResultCallback) listener;
        if (callback == null) return;
        // Status 0 is the device's success.
        if (command.getStatus() == 0) {
            callback.onSuccess();
        } else {
            // Any nonzero status gives onNothing, the same as a transport error.
            callback.onNothing();
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        ResultCallback callback = (ResultCallback) listener;
        if (callback != null) {
            // An error code gives the same onNothing as a refused command, so the listener cannot
            // tell them apart.
            callback.onNothing();
        }
    }

    @Override
    public void onStart() {
        // Kind 22 holds a picker listener, not an UpgradeCallback, so the cast below would throw
        // for it.
        if (kind == 22) return;
        ((UpgradeCallback) listener).onStart();
    }

    /**
     * Kind 25 only: the listener must be an UpgradeCallback or the cast throws ClassCastException.
     */
    @Override
    public void onProgress(int progress) {
        ((UpgradeCallback) listener).onProgress(progress);
    }

    @Override
    public void onSuccess() {
        ((UpgradeCallback) listener).onSuccess();
    }

    @Override
    public void onError(UpgradeError error) {
        ((UpgradeCallback) listener).onError(error);
    }

    /** Kind 22: a feedback image compressed by Luban; the picker gets the compressed file's path. */
    @Override
    public void onSuccess(String source, java.io.File compressFile) {
        ((com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener) listener).onCallback(source, compressFile.getAbsolutePath());
    }

    /** Kind 22: compression failed; a null path makes the picker keep the original image. */
    @Override
    public void onError(String source, Throwable e) {
        ((com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener) listener).onCallback(source, null);
    }
}
