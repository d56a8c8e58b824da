package com.galvozo.devicemanager;

public final class R {
    // Empty, uncreatable class
    private R() {}
}
