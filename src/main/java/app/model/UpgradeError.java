package app.model;

/**
 * 固件升级失败的原因。
 */
public enum UpgradeError {
    /** The firmware file could not be downloaded. */
    DOWNLOAD_FILE_ERROR,
    /** The server gave no usable firmware information. */
    UPGRADE_INFO_ERROR,
    /** The device upgrade failed. */
    UPGRADE_ERROR
}
