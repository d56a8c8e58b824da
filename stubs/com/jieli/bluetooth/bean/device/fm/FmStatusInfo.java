// Stands in for the RCSP SDK's FM status bean.
package com.jieli.bluetooth.bean.device.fm;


public class FmStatusInfo {
}
