// Stands in for the RCSP SDK's device storage bean.
package com.jieli.bluetooth.bean.device.status;


public class DevStorageInfo {
}
