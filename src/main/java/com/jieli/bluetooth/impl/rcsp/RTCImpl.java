/*
 * Turns alarm and clock requests into RCSP commands built by CommandBuilder and sends each one
 * through the inherited sendRcspCommand. The caller's callback is wrapped on the way out. Methods
 * that take an object argument reject null up front with error code 4097 and send nothing. The
 * other methods send unconditionally. Every reply except readAlarmBellArgs is reduced to a Boolean
 * by BooleanRcspActionCallback, while readAlarmBellArgs parses its reply into a list of bell
 * arguments. No state is kept here, so each call stands on its own.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.AlarmExpandCmd;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AuditionParam;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.IRTCOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.CommonResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.util.Calendar;
import java.util.List;

/**
 * RTC(闹钟)操作实现类
 * 1.时钟同步
 * 2.闹钟-新增、修改、读取、删除、停止
 * 3.闹钟编辑-获取内置、自定义闹钟铃声、读取闹钟设置、设置闹钟设置
 * 4.闹钟编辑-试听闹钟铃声、停止试听
 */
public class RTCImpl extends EqOpImpl implements IRTCOp {
    public RTCImpl(IBluetoothManager bluetoothManager) {
        super(bluetoothManager);
    }

    @Override
    public void addOrModifyAlarm(BluetoothDevice device, AlarmBean alarm, OnRcspActionCallback<Boolean> callback) {
        // A null alarm is reported to the callback with code 4097 and no command goes out. If the
        // callback is also null, the call does nothing at all.
        if (alarm == null) {
            BaseError error = new BaseError(4097, "AlarmBean is null.");
            if (callback != null) {
                callback.onError(device, error);
            }
            return;
        }
        // The alarm is converted with flag false here, whereas deleteAlarm passes true. The
        // set-alarm command's outcome reaches the caller only as success or failure.
        sendRcspCommand(device, CommandBuilder.buildSetAlarmCmd(AlarmBean.toAttrbean(alarm, false)), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void auditionAlarmBell(BluetoothDevice device, AuditionParam param, OnRcspActionCallback<Boolean> callback) {
        // Without audition parameters the request is rejected locally with code 4097 and nothing
        // is sent.
        if (param == null) {
            BaseError error = new BaseError(4097, "AuditionParam is null.");
            if (callback != null) {
                callback.onError(device, error);
            }
            return;
        }
        // Only the type, dev and cluster values of the audition parameter are passed to the
        // command builder.
        sendRcspCommand(device, CommandBuilder.buildAuditionAlarmBellCmd(param.getType(),
                param.getDev(), param.getCluster()), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void deleteAlarm(BluetoothDevice device, AlarmBean alarm, OnRcspActionCallback<Boolean> callback) {
        // Same null guard as addOrModifyAlarm, so a null alarm never reaches toAttrbean.
        if (alarm == null) {
            BaseError error = new BaseError(4097, "AlarmBean is null.");
            if (callback != null) {
                callback.onError(device, error);
            }
            return;
        }
        // The alarm is converted with flag true here, unlike the false used for add or modify.
        sendRcspCommand(device, CommandBuilder.buildDelAlarmCmd(AlarmBean.toAttrbean(alarm, true)), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void readAlarmBellArgs(BluetoothDevice device, byte type, OnRcspActionCallback<List<AlarmExpandCmd.BellArg>> callback) {
        // The parser casts the reply to AlarmExpandCmd. It returns the bell argument list only
        // when the response is a ReadRtcBellArgsResponse, and any other response type makes the
        // result null.
        sendRcspCommand(device, CommandBuilder.buildReadBellArgsCmd(type), new CustomRcspActionCallback(callback, new CommonResponseParser<List<AlarmExpandCmd.BellArg>>() {
            @Override
            public List<AlarmExpandCmd.BellArg> obtainResult(BluetoothDevice device, CommandBase command) {
                AlarmExpandCmd.Response response = ((AlarmExpandCmd) command).getResponse();
                if (response instanceof AlarmExpandCmd.ReadRtcBellArgsResponse){
                    return ((AlarmExpandCmd.ReadRtcBellArgsResponse) response).getBellArg();
                }
                return null;
            }
        }));
    }

    @Override
    public void readAlarmDefaultBellList(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        // The callback receives only whether the command succeeded; the bell list itself is not
        // passed back through it.
        sendRcspCommand(device, CommandBuilder.buildGetDefaultBellList(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void readAlarmList(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        // As with the bell list, the alarm list is not delivered through this Boolean callback.
        sendRcspCommand(device, CommandBuilder.buildGetAlarmCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void setAlarmBellArg(BluetoothDevice device, AlarmExpandCmd.BellArg bellArg, OnRcspActionCallback<Boolean> callback) {
        // A null bell argument is rejected with code 4097 before any command is built.
        if (bellArg == null) {
            BaseError error = new BaseError(4097, "AlarmExpandCmd.BellArg is null.");
            if (callback != null) {
                callback.onError(device, error);
            }
            return;
        }
        sendRcspCommand(device, CommandBuilder.buildSetBellArgsCmd(bellArg), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void stopAlarmBell(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        // Uses the stop-alarm command, which is separate from stopPlayAlarmBell and its
        // stop-audition command.
        sendRcspCommand(device, CommandBuilder.buildStopAlarmCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void stopPlayAlarmBell(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildStopAuditionAlarmBellCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void syncTime(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        // The time is captured from Calendar.getInstance() when the command is built, so the
        // device gets the phone's local time at that moment.
        sendRcspCommand(device, CommandBuilder.buildSyncTimeCmd(Calendar.getInstance()), new BooleanRcspActionCallback(callback));
    }
}
