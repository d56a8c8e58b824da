package app.device;

/** 设备命令结果回调。 */
public interface ResultCallback {
    /** The device accepted the command. */
    void onSuccess();

    /** The command failed, timed out or was refused. */
    void onNothing();
}
