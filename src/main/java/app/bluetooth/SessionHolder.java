package app.bluetooth;

/**
 * 固件升级会话持有者。
 *
 * <p>持有 {@link FirmwareUpgrader} 实例。
 */
public final class SessionHolder {

    /** 当前固件升级会话实例。 */
    public final FirmwareUpgrader session;

    /**
     * 构造会话持有者。
     *
     * @param session 固件升级引擎实例
     */
    public SessionHolder(FirmwareUpgrader session) {
        // The field is final, so a holder always refers to the same upgrader.
        this.session = session;
    }
}
