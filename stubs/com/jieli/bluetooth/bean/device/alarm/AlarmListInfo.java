// Stands in for the RCSP SDK's device alarm list bean.
package com.jieli.bluetooth.bean.device.alarm;


public class AlarmListInfo {
}
