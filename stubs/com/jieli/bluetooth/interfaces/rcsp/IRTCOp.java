// Stands in for the RCSP SDK's alarm clock (RTC) operation interface.
package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.command.AlarmExpandCmd;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AuditionParam;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import java.util.List;

public interface IRTCOp {
    void addOrModifyAlarm(BluetoothDevice device, AlarmBean alarm, OnRcspActionCallback<Boolean> callback);

    void auditionAlarmBell(BluetoothDevice device, AuditionParam param, OnRcspActionCallback<Boolean> callback);

    void deleteAlarm(BluetoothDevice device, AlarmBean alarm, OnRcspActionCallback<Boolean> callback);

    void readAlarmBellArgs(BluetoothDevice device, byte type, OnRcspActionCallback<List<AlarmExpandCmd.BellArg>> callback);

    void readAlarmDefaultBellList(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void readAlarmList(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void setAlarmBellArg(BluetoothDevice device, AlarmExpandCmd.BellArg bellArg, OnRcspActionCallback<Boolean> callback);

    void stopAlarmBell(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void stopPlayAlarmBell(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    void syncTime(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);
}
