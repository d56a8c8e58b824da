// Stands in for the RCSP SDK's ID3 music info bean.
package com.jieli.bluetooth.bean.device.music;


public class ID3MusicInfo {
}
