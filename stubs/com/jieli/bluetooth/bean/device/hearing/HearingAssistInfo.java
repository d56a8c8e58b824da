// Stands in for the RCSP SDK's hearing assist bean.
package com.jieli.bluetooth.bean.device.hearing;


public class HearingAssistInfo {
}
