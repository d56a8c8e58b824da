// Stands in for the RCSP SDK's earbud flag (main = left, sub = right).
package com.jieli.bluetooth.constant;

public enum DeviceFlag {
    DEVICE_FLAG_MAIN,
    DEVICE_FLAG_SUB
}
