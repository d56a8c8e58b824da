/*
 * Holds one alarm event, a device plus an AlarmBean. When onHandle receives a callback, it passes
 * all three to one of two BTRcspEventCallbackManager dispatch methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.alarm.AlarmBean;

/**
 * 按类型把闹钟事件分发给回调
 */
public final class RcspAlarmEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final AlarmBean alarm;

    public RcspAlarmEventHandler(BluetoothDevice device, AlarmBean alarm, int type) {
        this.type = type;
        this.device = device;
        this.alarm = alarm;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        AlarmBean alarmBean = this.alarm;
        BluetoothDevice device = this.device;

        // Only type 0 goes to dispatchAlarm. Every other value, such as 1 or -1, goes to
        // dispatchAlarmChange.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchAlarm(device, alarmBean, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchAlarmChange(device, alarmBean, callback);
                return;
        }
    }
}
