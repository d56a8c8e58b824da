// Stands in for the RCSP SDK's default alarm bell bean.
package com.jieli.bluetooth.bean.device.alarm;


public class DefaultAlarmBell {
}
