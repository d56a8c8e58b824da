// Stands in for the RCSP SDK's hearing channels bean.
package com.jieli.bluetooth.bean.device.hearing;


public class HearingChannelsStatus {
}
