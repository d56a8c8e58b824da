package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.command.data.DataHasResponseCmd;
import com.jieli.bluetooth.bean.parameter.DataParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.thread.ReadFileThread;

import java.util.Arrays;

/**
 * OTA of the RCSP devices: puts the device in update mode (opcode 227 with the image length),
 * sends the image in data commands tagged with 227, each after the device answered the one before,
 * then reboots the device (231) into the new firmware.
 */
public final class JLOtaManager extends BluetoothOTAManager implements RcspCommandCallback {

    /**
     * Used both as the command id that starts the upgrade and as the opcode tagged on every data
     * block.
     */
    public static final int CMD_ENTER_UPDATE_MODE = 227;
    /** One block per data command; fits the 530-byte MTU the device has in update mode. */
    public static final int BLOCK_SIZE = 512;

    public final BluetoothDevice device;
    public byte[] image;
    public int offset;

    public JLOtaManager(BluetoothDevice device) {
        this.device = device;
    }

    /** Reads the firmware file, then starts the upgrade; the callback hears start, progress and the end. */
    public void startOTA(String firmwarePath, IUpgradeCallback callback) {
        // Set before the checks below, since onCommandResponse ignores every response while it is
        // null.
        mUpgradeCallback = callback;
        if (device == null) {
            BluetoothOTAManager.a(this, new BaseError(4114, "device is not connected"));
            return;
        }
        new ReadFileThread(firmwarePath, new ReadFileThread.OnReadFileListener() {
            @Override
            public void onFinish(byte[] data) {
                // An empty image is refused here; progress later divides by image.length.
                if (data.length == 0) {
                    BluetoothOTAManager.a(JLOtaManager.this, new BaseError(4113, "empty firmware file"));
                    return;
                }
                // Kept for sendNextBlock, which reads it only after the device accepts the start
                // command.
                image = data;
                send(new CommandWithParamAndResponse<>(CMD_ENTER_UPDATE_MODE, "EnterUpdateModeCmd",
                        new DataParam(CHexConver.intToBigBytes(data.length))));
            }

            @Override
            public void onError(BaseError error) {
                BluetoothOTAManager.a(JLOtaManager.this, error);
            }
        }).start();
    }

    private void send(CommandBase command) {
        RCSPController.getInstance().sendRcspCommand(device, command, this);
    }

    /** Sends the block at offset, or the reboot once the whole image is out. */
    private void sendNextBlock() {
        // Example with a 1300-byte image: blocks 0–511, 512–1023 and 1024–1299 (276 bytes), then
        // offset reaches 1300 and the reboot is sent.
        if (offset >= image.length) {
            send(CommandBuilder.buildRebootCmd());
            return;
        }
        DataParam param = new DataParam(Arrays.copyOfRange(image, offset, Math.min(offset + BLOCK_SIZE, image.length)));
        param.setXmOpCode(CMD_ENTER_UPDATE_MODE);
        send(new DataHasResponseCmd(param));
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        IUpgradeCallback callback = mUpgradeCallback;
        // Null after onStopOTA, so responses that arrive late are dropped.
        if (callback == null) return;
        // Any nonzero status ends the upgrade; nothing is retried.
        if (command.getStatus() != 0) {
            BluetoothOTAManager.a(this, new BaseError(command.getStatus(), "device refused command " + command.getId()));
            return;
        }
        switch (command.getId()) {
            case CMD_ENTER_UPDATE_MODE:
                // Restarts from the first byte each time the device accepts the start command.
                offset = 0;
                callback.onStartOTA();
                sendNextBlock();
                return;
            // Id 1 answers a data block. The offset moves only on this reply, so blocks go one at
            // a time. For 1300 bytes, the first reply reports 512 * 100 / 1300 ≈ 39.4.
            case 1:
                offset = Math.min(offset + BLOCK_SIZE, image.length);
                callback.onProgress(0, offset * 100f / image.length);
                sendNextBlock();
                return;
            // Every other id counts as the reboot being accepted.
            default:
                // The reboot was accepted: the device restarts with the new image.
                mUpgradeCallback = null;
                callback.onStopOTA();
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError error) {
        // The library's sub code becomes the error code handed on.
        BluetoothOTAManager.a(this, new BaseError(error.getSubCode(), error.getMessage()));
    }
}
