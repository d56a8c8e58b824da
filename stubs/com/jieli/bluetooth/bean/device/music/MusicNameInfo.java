// Stands in for the RCSP SDK's music name bean.
package com.jieli.bluetooth.bean.device.music;


public class MusicNameInfo {
}
