// Stands in for the OTA library's native library loader hook (the replacement needs no native library).
package com.jieli.jl_bt_ota.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String libName);
}
