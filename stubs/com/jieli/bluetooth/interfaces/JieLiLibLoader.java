// Stands in for the RCSP SDK's native library loader hook (the replacement needs no native library).
package com.jieli.bluetooth.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String libName);
}
