package app.model;

/**
 * ALL: left bud, right bud and case each report a level; SINGLE: one level for the device.
 */
public enum BatteryType {
    /**
     * DOPE_1 uses SINGLE; both earbud products in DeviceConnectionState use ALL.
     */
    ALL,
    SINGLE
}
