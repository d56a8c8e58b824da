// Stands in for the RCSP SDK's response to the phone Bluetooth state notification.
package com.jieli.bluetooth.bean.response;

public class DeviceBluetoothNotifyResponse extends CustomCommonResponse {
}
