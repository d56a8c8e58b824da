// Stands in for the RCSP SDK's command factory; system info goes by function code and attribute, operations by function code and op.
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.AlarmExpandCmd;
import com.jieli.bluetooth.bean.command.FunctionCmd;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.RebootDeviceCmd;
import com.jieli.bluetooth.bean.command.SetSysInfoCmd;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.file_op.StartFileTransferCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileTransferCmd;
import com.jieli.bluetooth.bean.command.search_dev.SearchDevCmd;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoSwitchCmd;
import com.jieli.bluetooth.bean.command.tws.SetADVInfoCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.DataParam;
import com.jieli.bluetooth.bean.parameter.GetADVInfoParam;
import com.jieli.bluetooth.bean.parameter.GetSysInfoParam;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.parameter.SetADVInfoParam;
import com.jieli.bluetooth.bean.parameter.SetSysInfoParam;
import com.jieli.bluetooth.bean.parameter.StartFileTransferParam;
import com.jieli.bluetooth.bean.parameter.StopFileTransferParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CommandBuilder {
    /** Function codes. */
    public static final int FUNCTION_BT = 0;
    public static final int FUNCTION_MUSIC = 1;
    public static final int FUNCTION_RTC = 2;
    public static final int FUNCTION_AUX = 3;
    public static final int FUNCTION_FM = 4;
    public static final int FUNCTION_LIGHT = 5;
    public static final int FUNCTION_SOUND_CARD = 6;
    public static final int FUNCTION_PUBLIC = 0xFF;

    /** Public attributes (function 0xFF). */
    public static final int ATTR_VOLUME = 1;
    public static final int ATTR_STORAGE = 2;
    public static final int ATTR_HIGH_BASS = 11;
    public static final int ATTR_VOICE_MODE = 12;
    public static final int ATTR_ALL_VOICE_MODES = 13;
    public static final int ATTR_FILE_TYPE = 14;
    public static final int ATTR_FREQUENCY_TX = 15;

    /** App-defined custom command (0xFF) with the given payload, response wanted. */
    public static CommandBase buildCustomCmd(byte[] data) {
        return new CustomCmd(new CustomParam(data == null ? new byte[0] : data));
    }

    public static CommandBase buildDataCmd(CommandBase defCmd, byte[] data) {
        if (defCmd == null || data == null) return null;
        DataParam param = new DataParam(data);
        param.setXmOpCode(defCmd.getId());
        return new DataCmd(param);
    }

    public static CommandBase buildRebootCmd() {
        return new RebootDeviceCmd();
    }

    public static CommandBase buildGetSysInfoCmd(byte function, int mask) {
        return new GetSysInfoCmd(new GetSysInfoParam(function, mask));
    }

    public static CommandBase buildSetSysInfoCmd(byte function, List<AttrBean> attrs) {
        return new SetSysInfoCmd(new SetSysInfoParam(function, attrs));
    }

    public static CommandBase buildGetPublicSysInfoCmd(int mask) {
        return buildGetSysInfoCmd((byte) FUNCTION_PUBLIC, mask);
    }

    public static CommandBase buildSetPublicSysInfoCmd(int attr, byte[] value) {
        return buildSetSysInfoCmd((byte) FUNCTION_PUBLIC, Collections.singletonList(new AttrBean((byte) attr, value)));
    }

    public static CommandBase buildGetBtSysInfoCmd(int mask) {
        return buildGetSysInfoCmd((byte) FUNCTION_BT, mask);
    }

    public static CommandBase buildGetMusicSysInfoCmd(int mask) {
        return buildGetSysInfoCmd((byte) FUNCTION_MUSIC, mask);
    }

    public static CommandBase buildFunctionCmd(int function, int op, byte[] extra) {
        return new FunctionCmd(function, op, extra);
    }

    // ---- ADV (headset settings) ----

    public static CommandBase buildGetADVInfoCmd(int mask) {
        return new GetADVInfoCmd(new GetADVInfoParam(mask));
    }

    public static CommandBase buildSetADVInfoCmd(byte[] data) {
        return new SetADVInfoCmd(new SetADVInfoParam(data));
    }

    public static CommandBase buildSetDeviceNotifyADVInfoCmd(int op) {
        return new NotifyAdvInfoSwitchCmd(op);
    }

    public static CommandBase buildStopDeviceNotifyADVInfoCmd() {
        return new NotifyAdvInfoSwitchCmd(0);
    }

    public static CommandBase buildSearchDevCmd(int op, int timeout, int way, int player) {
        return new SearchDevCmd(new SearchDevParam(op, timeout, way, player));
    }

    // ---- volume, tone, voice mode ----

    public static CommandBase buildSetVolumeCmd(int volume) {
        return buildSetPublicSysInfoCmd(ATTR_VOLUME, new byte[]{(byte) volume});
    }

    public static CommandBase buildGetVolumeCmd() {
        return buildGetPublicSysInfoCmd(1 << ATTR_VOLUME);
    }

    public static CommandBase buildGetHighAndBassCmd() {
        return buildGetPublicSysInfoCmd(1 << ATTR_HIGH_BASS);
    }

    public static CommandBase buildSetHighAndBassCmd(int high, int bass) {
        return buildSetPublicSysInfoCmd(ATTR_HIGH_BASS, new byte[]{(byte) high, (byte) bass});
    }

    public static CommandBase buildGetCurrentVoiceMode() {
        return buildGetPublicSysInfoCmd(1 << ATTR_VOICE_MODE);
    }

    public static CommandBase buildGetAllVoiceModes() {
        return buildGetPublicSysInfoCmd(1 << ATTR_ALL_VOICE_MODES);
    }

    public static CommandBase buildSetCurrentVoiceMode(VoiceMode mode) {
        return buildSetPublicSysInfoCmd(ATTR_VOICE_MODE, new byte[]{(byte) mode.getMode(), (byte) mode.getLeftCurVal(), (byte) mode.getRightCurVal()});
    }

    public static CommandBase buildSetDeviceStorageCmd(int storage) {
        return buildSetPublicSysInfoCmd(ATTR_STORAGE, new byte[]{(byte) storage});
    }

    public static CommandBase buildGetBrowseFileTypeCmd() {
        return buildGetPublicSysInfoCmd(1 << ATTR_FILE_TYPE);
    }

    public static CommandBase buildGetFrequencyTxInfoCmd() {
        return buildGetPublicSysInfoCmd(1 << ATTR_FREQUENCY_TX);
    }

    public static CommandBase buildSetFrequencyTxInfoCmd(float frequency) {
        int value = Math.round(frequency * 10);
        return buildSetPublicSysInfoCmd(ATTR_FREQUENCY_TX, new byte[]{(byte) (value >> 8), (byte) value});
    }

    // ---- music ----

    public static CommandBase buildGetMusicStatusInfoCmd() {
        return buildGetMusicSysInfoCmd(1);
    }

    public static CommandBase buildPlayOrPauseCmd() {
        return buildFunctionCmd(FUNCTION_MUSIC, 1, null);
    }

    public static CommandBase buildPlayPrevCmd() {
        return buildFunctionCmd(FUNCTION_MUSIC, 2, null);
    }

    public static CommandBase buildPlayNextCmd() {
        return buildFunctionCmd(FUNCTION_MUSIC, 3, null);
    }

    public static CommandBase buildNextPlaymodeCmd() {
        return buildFunctionCmd(FUNCTION_MUSIC, 4, null);
    }

    public static CommandBase buildFastForwardCmd(int seconds) {
        return buildFunctionCmd(FUNCTION_MUSIC, 5, new byte[]{(byte) (seconds >> 8), (byte) seconds});
    }

    public static CommandBase buildRetreatQuicklyCmd(int seconds) {
        return buildFunctionCmd(FUNCTION_MUSIC, 6, new byte[]{(byte) (seconds >> 8), (byte) seconds});
    }

    public static CommandBase buildID3PlayOrPauseCmd() {
        return buildFunctionCmd(FUNCTION_BT, 1, null);
    }

    public static CommandBase buildID3PlayPrevCmd() {
        return buildFunctionCmd(FUNCTION_BT, 2, null);
    }

    public static CommandBase buildID3PlayNextCmd() {
        return buildFunctionCmd(FUNCTION_BT, 3, null);
    }

    public static CommandBase buildID3DataPushSwitch(byte on) {
        return buildFunctionCmd(FUNCTION_BT, 4, new byte[]{on});
    }

    // ---- FM ----

    public static CommandBase buildGetFmStatueCmd() {
        return buildGetSysInfoCmd((byte) FUNCTION_FM, 1);
    }

    public static CommandBase buildGetFmChannelCmd() {
        return buildGetSysInfoCmd((byte) FUNCTION_FM, 2);
    }

    public static CommandBase buildFmPlayOrPauseCmd() {
        return buildFunctionCmd(FUNCTION_FM, 1, null);
    }

    public static CommandBase buildFmPrevChannelCmd() {
        return buildFunctionCmd(FUNCTION_FM, 2, null);
    }

    public static CommandBase buildFmNextChannelCmd() {
        return buildFunctionCmd(FUNCTION_FM, 3, null);
    }

    public static CommandBase buildFmPrevFreqCmd() {
        return buildFunctionCmd(FUNCTION_FM, 4, null);
    }

    public static CommandBase buildFmNextFreqCmd() {
        return buildFunctionCmd(FUNCTION_FM, 5, null);
    }

    /** mode 0 all, 1 forward, 2 backward, 3 stop. */
    public static CommandBase buildFmScanCmd(byte mode) {
        return buildFunctionCmd(FUNCTION_FM, 6, new byte[]{mode});
    }

    public static CommandBase buildFmSelectFreqCmd(float frequency) {
        int value = Math.round(frequency * 10);
        return buildFunctionCmd(FUNCTION_FM, 7, new byte[]{(byte) (value >> 8), (byte) value});
    }

    // ---- alarm (RTC) ----

    public static CommandBase buildSyncTimeCmd(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        byte[] time = {(byte) (year >> 8), (byte) year, (byte) (calendar.get(Calendar.MONTH) + 1), (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY), (byte) calendar.get(Calendar.MINUTE), (byte) calendar.get(Calendar.SECOND)};
        return buildSetSysInfoCmd((byte) FUNCTION_RTC, Collections.singletonList(new AttrBean((byte) 0, time)));
    }

    public static CommandBase buildGetAlarmCmd() {
        return buildGetSysInfoCmd((byte) FUNCTION_RTC, 1 << 1);
    }

    public static CommandBase buildSetAlarmCmd(AttrBean alarm) {
        return buildSetSysInfoCmd((byte) FUNCTION_RTC, Collections.singletonList(new AttrBean((byte) 1, alarm.getData())));
    }

    public static CommandBase buildDelAlarmCmd(AttrBean alarm) {
        return buildSetSysInfoCmd((byte) FUNCTION_RTC, Collections.singletonList(new AttrBean((byte) 2, alarm.getData())));
    }

    public static CommandBase buildStopAlarmCmd() {
        return buildFunctionCmd(FUNCTION_RTC, 1, null);
    }

    public static CommandBase buildGetDefaultBellList() {
        return buildGetSysInfoCmd((byte) FUNCTION_RTC, 1 << 3);
    }

    public static CommandBase buildAuditionAlarmBellCmd(byte type, byte dev, int cluster) {
        byte[] c = CHexConver.intToBigBytes(cluster);
        return buildFunctionCmd(FUNCTION_RTC, 2, new byte[]{type, dev, c[0], c[1], c[2], c[3]});
    }

    public static CommandBase buildStopAuditionAlarmBellCmd() {
        return buildFunctionCmd(FUNCTION_RTC, 3, null);
    }

    public static CommandBase buildReadBellArgsCmd(byte type) {
        return AlarmExpandCmd.createReadCmd(type);
    }

    public static CommandBase buildSetBellArgsCmd(AlarmExpandCmd.BellArg arg) {
        return AlarmExpandCmd.createSetCmd(arg);
    }

    // ---- light, sound card ----

    public static CommandBase buildGetLightControlInfoCmd() {
        return buildGetSysInfoCmd((byte) FUNCTION_LIGHT, 1);
    }

    public static CommandBase buildSetLightControlInfoCmd(byte[] data) {
        return buildSetSysInfoCmd((byte) FUNCTION_LIGHT, Collections.singletonList(new AttrBean((byte) 0, data)));
    }

    public static CommandBase buildGetSoundCardStatusInfo() {
        return buildGetSysInfoCmd((byte) FUNCTION_SOUND_CARD, 1);
    }

    public static CommandBase buildGetSoundCardEqInfo() {
        return buildGetSysInfoCmd((byte) FUNCTION_SOUND_CARD, 1 << 1);
    }

    public static CommandBase buildSetSoundCardEqValue(byte[] data) {
        return buildSetSysInfoCmd((byte) FUNCTION_SOUND_CARD, Collections.singletonList(new AttrBean((byte) 1, data)));
    }

    public static CommandBase buildSetSoundCardInfo(byte function, int param) {
        List<AttrBean> attrs = new ArrayList<>();
        attrs.add(new AttrBean((byte) 0, new byte[]{function, (byte) (param >> 8), (byte) param}));
        return buildSetSysInfoCmd((byte) FUNCTION_SOUND_CARD, attrs);
    }

    // ---- file transfer ----

    public static CommandBase buildStartFileTransferCmd(String path, int length, boolean needResponse) {
        return new StartFileTransferCmd(new StartFileTransferParam(path, length, needResponse));
    }

    public static CommandBase buildStopFileTransferCmd(int reason) {
        return new StopFileTransferCmd(new StopFileTransferParam(reason));
    }
}
