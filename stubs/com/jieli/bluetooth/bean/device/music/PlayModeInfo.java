// Stands in for the RCSP SDK's play mode bean.
package com.jieli.bluetooth.bean.device.music;


public class PlayModeInfo {
}
