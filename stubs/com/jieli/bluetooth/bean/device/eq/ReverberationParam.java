// Stands in for the RCSP SDK's reverberation bean.
package com.jieli.bluetooth.bean.device.eq;


public class ReverberationParam {
}
