// Stands in for the RCSP SDK's music status bean.
package com.jieli.bluetooth.bean.device.music;


public class MusicStatusInfo {
}
