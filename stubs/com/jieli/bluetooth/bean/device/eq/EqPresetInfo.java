// Stands in for the RCSP SDK's EQ preset list bean.
package com.jieli.bluetooth.bean.device.eq;


public class EqPresetInfo {
}
