// Stands in for the RCSP SDK's FM channel bean.
package com.jieli.bluetooth.bean.device.fm;


public class ChannelInfo {
}
