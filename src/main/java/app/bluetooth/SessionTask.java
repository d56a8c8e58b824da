/*
 * Runs one step of a firmware upgrade session, chosen by an integer code: sending packets from the
 * start or from the current index, resetting and disconnecting, resending the current packet under
 * a retry limit, or closing the device and reporting a connection error. It reads and writes the
 * session's packet index and retry count, and the static transferring flag.
 */
package app.bluetooth;

import app.device.DeviceUpgradeModel;
import codec.FrameCodec;
import app.firmware.SLFirmwareUpgradeModelImpl;
import transfer.DataPacket;

/**
 * 按任务代码在升级会话上执行对应操作。
 */
public final class SessionTask implements Runnable {

    /**
     * Selects the branch in run; any value other than 0 to 4 closes the device and reports a
     * connection error.
     */
    public final int code;

    public final FirmwareUpgrader session;

    public SessionTask(FirmwareUpgrader session, int code) {
        this.code = code;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                FirmwareUpgrader.sendPackets(0, session, session.localBuffer);
                break;
            case 1:
                FirmwareUpgrader.sendPackets(0, session, session.localBuffer);
                break;
            case 2:
                // Resumes only while packets remain; when the index equals the count, nothing is
                // sent.
                if (session.packetIndex != session.packetCount) {
                    FirmwareUpgrader.sendPackets(session.packetIndex, session, session.localBuffer);
                }
                break;
            case 3:
                // Counters are reset so that a later upgrade starts again from packet zero.
                session.retryCount = 0;
                session.packetIndex = 0;
                session.manager.disconnectCrossTalkdevice();
                FirmwareUpgrader.transferring = false;
                break;
            case 4:
                // While retryCount is below 5, the frame for the current index is rebuilt and
                // resent; from 5 on, the error callback is invoked instead.
                if (session.retryCount < 5) {
                    byte[] chunk = session.localBuffer;
                    DataPacket packet = session.buildPacket(session.packetIndex, chunk);
                    session.sendToDevice(FrameCodec.buildDataFrame(session.packetIndex, packet, session.packetType));
                } else {
                    final SLFirmwareUpgradeModelImpl cb = session.callback;
                    if (cb != null) {
                        cb.onError("8003 \u5347\u7ea7\u5931\u8d25 timeout");
                    }
                }
                break;
            default:
                session.manager.closeCrossTalkdevice();
                final SLFirmwareUpgradeModelImpl model = session.uiCallback;
                if (model != null) {
                    new RuntimeException("connect no respond!");
                    model.onConnectError(1);
                }
                break;
        }
        return;
    }
}
