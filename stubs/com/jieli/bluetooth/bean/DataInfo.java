// Stands in for the RCSP SDK's send-queue item (packet, device, timeout, callbacks).
package com.jieli.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

public class DataInfo {
    private BluetoothDevice device;
    private int type;
    private BasePacket basePacket;
    private int timeoutMs = 2000;
    private CommandCallback callback;
    private RcspCommandCallback rcspCmdCallback;

    public BluetoothDevice getDevice() {
        return device;
    }

    public DataInfo setDevice(BluetoothDevice device) {
        this.device = device;
        return this;
    }

    public int getType() {
        return type;
    }

    public DataInfo setType(int type) {
        this.type = type;
        return this;
    }

    public BasePacket getBasePacket() {
        return basePacket;
    }

    public DataInfo setBasePacket(BasePacket basePacket) {
        this.basePacket = basePacket;
        return this;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    /** Values not above 0 keep the default of 2000 ms. */
    public DataInfo setTimeoutMs(int timeoutMs) {
        if (timeoutMs > 0) this.timeoutMs = timeoutMs;
        return this;
    }

    public CommandCallback getCallback() {
        return callback;
    }

    public DataInfo setCallback(CommandCallback callback) {
        this.callback = callback;
        return this;
    }

    public RcspCommandCallback getRcspCmdCallback() {
        return rcspCmdCallback;
    }

    public DataInfo setRcspCmdCallback(RcspCommandCallback rcspCmdCallback) {
        this.rcspCmdCallback = rcspCmdCallback;
        return this;
    }
}
