/*
 * Gives the app one shared controller over the Bluetooth manager that it inherits. The static init
 * stores a context and option, getInstance builds the controller on first use, and the constructor
 * registers three listener objects and applies the option. Device, connection, scan and data calls
 * are passed on to the inherited manager, address manager or operation object. Events from all
 * three listeners are forwarded to a single BTRcspEventCallbackManager, with two extra reactions:
 * some connection events trigger a mandatory-upgrade check, and device commands with id 25 get a
 * reply. destroy undoes the registrations and clears the static context and instance, so init must
 * run again before the next getInstance.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.search_dev.SearchDevCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.SearchDevResponse;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.rcsp.IRcspControl;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallbackManager;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTwsEventListener;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.util.ArrayList;
import java.util.List;

public class RCSPController extends SoundCardImpl implements IRcspControl {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    /**
     * May be null. configure() then replaces it with a default option. destroy does not clear it,
     * so a controller built after destroy reuses the last option unless init supplies a new one.
     */
    private static BluetoothOption sOption;

    @SuppressLint("StaticFieldLeak")
    private static volatile RCSPController controller;

    /**
     * Runs last in the constructor. With no stored option it builds a default one with priority 0
     * and device auth on, and writes it back to sOption so later instances get the same default.
     * The option is then handed to the manager. Only the constructor calls this, so changing
     * sOption later has no effect on a live controller.
     */
    private void configure(){
        if (sOption == null) {
            sOption = BluetoothOption.createDefaultOption().setPriority(0).setUseDeviceAuth(true);
        }
        mBluetoothManager.configure(sOption);
    }

    /**
     * Both parts are needed: init alone sets only the context, and destroy clears both fields. For
     * example, init then getInstance gives true, and a later destroy gives false.
     */
    public static boolean isInit(){
        return sContext != null && controller != null;
    }

    /**
     * Must be called before the first getInstance, or getInstance throws. Once an instance exists,
     * calling init again only changes the stored values. The existing controller keeps the option
     * it was built with.
     */
    public static void init(Context context, BluetoothOption option){
        sContext = context;
        sOption = option;
    }

    /**
     * Double-checked locking: the unsynchronized null test avoids taking the lock once built, and
     * the second test inside the lock stops two threads from both constructing. A missing context
     * fails here with NullPointerException rather than inside the manager.
     */
    public static RCSPController getInstance(){
        if(controller == null) {
            synchronized(RCSPController.class) {
                if(controller == null) {
                    if(sContext == null) throw new NullPointerException("Context can not be empty!");
                    controller = new RCSPController(sContext, sOption);
                }
            }
        }
        return controller;
    }

    /**
     * The single fan-out point. Every forwarded event and every mandatory-upgrade notice goes
     * through it to the registered callbacks.
     */
    private final BTRcspEventCallbackManager mCallbackManager;

    /**
     * Private so instances come only from getInstance. The listener fields are final objects, so
     * destroy can remove exactly the instances registered here.
     */
    private RCSPController(Context context, BluetoothOption option){
        super(JL_BluetoothManager.getInstance(context));
        sOption = option;
        mCallbackManager = new BTRcspEventCallbackManager();
        mBluetoothManager.addEventListener(mEventListener);
        addOnTwsEventListener(mOnTwsEventListener);
        registerOnRcspEventListener(mRcspEventListener);
        configure();
    }

    public BTRcspEventCallbackManager getCallbackManager(){
        return mCallbackManager;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback eventCallback){
        // The upgrade check runs only when the add call returns true. A callback added after
        // connecting can still hear about a pending mandatory upgrade, and the notice reaches
        // every registered callback, not just the new one.
        if(mCallbackManager.addBTRcspEventCallback(eventCallback)){
            checkDeviceStatus(getUsingDevice());
        }
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback eventCallback){
        mCallbackManager.removeBTRcspEventCallback(eventCallback);
    }

    /**
     * 以下方法代理为JLBluetoothManager
     */

    public String getMappedDeviceAddress(String address){
        return mBluetoothManager.getMappedDeviceAddress(address);
    }

    public HistoryBluetoothDevice findHistoryBluetoothDevice(String address){
        // Looks up the history record through the inherited address manager rather than the
        // Bluetooth manager.
        return mAddrManager.findHistoryBluetoothDevice(address);
    }

    public BluetoothDevice getUsingDevice(){
        return mBluetoothManager.getConnectedDevice();
    }


    public boolean isUsingDevice(BluetoothDevice device){
        return mBluetoothManager.isUseBtDevice(device);
    }

    public void switchUsingDevice(BluetoothDevice device){
        mBluetoothManager.switchConnectedDevice(device);
    }

    public boolean isDeviceConnected() {
        return isDeviceConnected(getUsingDevice());
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        // Both conditions must hold. A device that is linked but whose DeviceInfo the manager has
        // not yet produced counts as not connected.
        return mBluetoothManager.isConnectedBtDevice(device)
                && getDeviceInfo(device) != null;
    }

    public boolean isConnecting(){
        return getBtOperation().isConnecting();
    }

    public boolean checkDeviceIsConnecting(BluetoothDevice device){
        // The cast throws ClassCastException if the operation object is another implementation.
        BluetoothOperationImpl operation = (BluetoothOperationImpl) getBtOperation();
        // The BR/EDR comparison does not depend on isConnecting(), so a match on the BR/EDR
        // connecting device gives true even when no connection is flagged as in progress.
        return (operation.isConnecting() && BluetoothUtil.deviceEquals(device, operation.getConnectingDevice()))
                || (BluetoothUtil.deviceEquals(device, operation.getConnectingBrEdrDevice()));
    }

    public List<HistoryBluetoothDevice> getHistoryBluetoothDeviceList(){
        return mBluetoothManager.getHistoryBluetoothDeviceList();
    }

    public void removeHistoryBtDevice(HistoryBluetoothDevice device, IActionCallback<HistoryBluetoothDevice> callback){
        mBluetoothManager.removeHistoryDevice(device, callback);
    }

    public List<BluetoothDevice> getConnectedDeviceList(){
        // A null list from the manager becomes a new empty list, so callers can iterate without a
        // null check. The getter runs twice, and the second result is the one returned.
        return mBluetoothManager.getConnectedDeviceList() == null ? new ArrayList<>() : mBluetoothManager.getConnectedDeviceList();
    }

    public void connectDevice(BluetoothDevice device) {
        mBluetoothManager.connect(device);
    }

    public void disconnectDevice(BluetoothDevice device) {
        mBluetoothManager.disconnect(device);
    }

    public void connectHistoryBtDevice(HistoryBluetoothDevice device, int timeout, OnReconnectHistoryRecordListener callback){
        // The timeout and listener are passed unchanged to the operation's history reconnect.
        getBtOperation().reconnectHistoryBluetoothDevice(device, timeout, callback);
    }

    public void fastConnect(){
        mBluetoothManager.fastConnect();
    }

    /**
     * 以下方法代理为IBluetoothOperation
     */

    public boolean startBtScan(int protocolType, int timeout){
        // Success means the manager's scan returned 0. Any other return code gives false, with no
        // detail about the cause.
        return mBluetoothManager.scan(protocolType, timeout) == 0;
    }

    public boolean startBleScan(int timeout){
        // A BLE scan is a general scan with protocol type 0.
        return startBtScan(0, timeout);
    }

    public void stopScan(){
        mBluetoothManager.stopScan();
    }

    public boolean isScanning(){
        return getBtOperation().isScanning();
    }

    public boolean sendDataToDevice(BluetoothDevice device, byte[] data){
        // Stays false when the device has neither a BLE nor an SPP connection, so nothing is
        // written.
        boolean ret = false;
        // BLE is checked first, so a device connected both ways is written over BLE.
        if(getBtOperation().isConnectedBLEDevice(device)){
            // The service and write UUIDs come from the operation's current Bluetooth option, not
            // from the caller.
            ret = getBtOperation().writeDataToBLEDevice(device,
                    getBtOperation().getBluetoothOption().getBleServiceUUID(),
                    getBtOperation().getBluetoothOption().getBleWriteUUID(),
                    data);
        } else if(getBtOperation().isConnectedSppDevice(device)){
            ret = getBtOperation().writeDataToSppDevice(device, data);
        }
        return ret;
    }

    public DeviceInfo getDeviceInfo() {
        // Uses whatever getUsingDevice returns at call time, so the result follows
        // switchUsingDevice.
        return getDeviceInfo(getUsingDevice());
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return mBluetoothManager.getDeviceInfo(device);
    }

    /**
     * Release resource
     */
    @Override
    public void destroy(){
        // Listeners are detached before anything is released, so no late event reaches the
        // callback manager while it is being torn down.
        mBluetoothManager.removeEventListener(mEventListener);
        removeOnTwsEventListener(mOnTwsEventListener);
        unregisterOnRcspEventListener(mRcspEventListener);
        super.destroy();
        // Callbacks are released only after super.destroy, so they are still registered while the
        // superclass shuts down.
        mCallbackManager.release();
        // Clearing both statics makes isInit false and forces init before the next getInstance.
        // sOption is kept.
        sContext = null;
        controller = null;
    }

    @Override
    public void searchDev(BluetoothDevice device, int advertising_uuid, int timeout, int mask, int report, OnRcspActionCallback<Boolean> callback) {
        // The plain callback is wrapped in BooleanRcspActionCallback before the command is sent.
        CommandBase cmd = CommandBuilder.buildSearchDevCmd(advertising_uuid, timeout, mask, report);
        sendRcspCommand(device, cmd, new BooleanRcspActionCallback(callback));
    }

    @Override
    public void stopSearchDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        // Sends the same search command as searchDev with uuid, timeout, mask and report all set
        // to 0.
        searchDev(device,0, 0, 0, 0, callback);
    }

    // Answers a device's search request (command id 25) and forwards its parameters
    private void handleSearchDevice(BluetoothDevice device, CommandBase cmd){
        // Every device command is passed in here. Any id other than 25 returns without a reply.
        if(cmd.getId() != 25) return;
        // The cast relies on commands with id 25 being SearchDevCmd instances. Any other type
        // would throw ClassCastException.
        SearchDevCmd searchDevCmd = (SearchDevCmd) cmd;
        SearchDevParam param = searchDevCmd.getParam();
        // A null parameter is not forwarded to callbacks, but the reply below is still sent.
        if(param != null){
            mCallbackManager.onSearchDevice(device, param);
        }
        // The received command object is reused as the reply. Its response is set to status 0 and
        // its parameter replaced with a result of 0, then the same object is sent back to the
        // device.
        searchDevCmd.setResponse(new SearchDevResponse(0));
        searchDevCmd.setParam(new SearchDevParam.SearchDevResultParam(0));
        sendRcspResponse(device, searchDevCmd);
    }

    /**
     * Forwards each manager event to the callback manager unchanged. onConnection and
     * onSwitchConnectedDevice also run the upgrade check, and onDeviceCommand also handles search
     * requests. The forward happens first in each, so callbacks see the triggering event before
     * any onMandatoryUpgrade or search callback.
     */
    private final IBluetoothEventListener mEventListener = new IBluetoothEventListener() {
        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bHasDevice) {
            mCallbackManager.onAdapterStatus(bEnabled, bHasDevice);
        }

        @Override
        public void onDiscoveryStatus(boolean bStart, boolean bDevice) {
            mCallbackManager.onDiscoveryStatus(bStart, bDevice);
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage msg) {
            mCallbackManager.onDiscovery(device, msg);
        }

        @Override
        @Deprecated
        public void onDiscovery(BluetoothDevice device) {
            mCallbackManager.onDiscovery(device);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            mCallbackManager.onConnection(device, status);
            // Only status 1 triggers the upgrade check. All other statuses are just forwarded.
            if(status == 1){
                checkDeviceStatus(device);
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            mCallbackManager.onSwitchConnectedDevice(device);
            // Unlike onConnection, a switch always rechecks, so the newly used device's upgrade
            // state is reported.
            checkDeviceStatus(device);
        }

        @Override
        public void onDeviceResponse(BluetoothDevice device, CommandBase respCmd) {
            mCallbackManager.onDeviceResponse(device, respCmd);
        }

        @Override
        public void onDeviceData(BluetoothDevice device, byte[] data) {
            mCallbackManager.onDeviceData(device, data);
        }

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            mCallbackManager.onDeviceCommand(device, command);
            // The command reaches callbacks before handleSearchDevice decides whether to reply.
            handleSearchDevice(device, command);
        }

        @Override
        public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
            mCallbackManager.onDeviceVoiceData(device, data);
        }

        @Override
        public void onDeviceVadEnd(BluetoothDevice device) {
            mCallbackManager.onDeviceVadEnd(device);
        }

        @Override
        @Deprecated
        public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
            // The deprecated byte-array variant is still forwarded so callbacks using either
            // overload receive voice data.
            mCallbackManager.onDeviceVoiceData(device, data);
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int bondStatus) {
            mCallbackManager.onBondStatus(device, bondStatus);
        }

        @Override
        public void onSppStatus(BluetoothDevice device, int sppStatus) {
            mCallbackManager.onSppStatus(device, sppStatus);
        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int hfpStatus) {
            mCallbackManager.onHfpStatus(device, hfpStatus);
        }

        @Override
        public void onA2dpStatus(BluetoothDevice device, int a2dpStatus) {
            mCallbackManager.onA2dpStatus(device, a2dpStatus);
        }

        @Override
        public void onError(BaseError error) {
            mCallbackManager.onError(error);
        }

        @Override
        public void onShowDialog(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage) {
            mCallbackManager.onShowDialog(bluetoothDevice, bleScanMessage);
        }
    };

    /**
     * Passes each TWS event straight to the callback manager with no filtering or extra handling.
     * Registered in the constructor and removed in destroy.
     */
    private final OnTwsEventListener mOnTwsEventListener = new OnTwsEventListener() {
        @Override
        public void onTwsStatusChange(BluetoothDevice device, boolean connected) {
            mCallbackManager.onTwsStatusChange(device, connected);
        }

        @Override
        public void onDeviceRequestOp(BluetoothDevice device, int operation) {
            mCallbackManager.onDeviceRequestOp(device, operation);
        }

        @Override
        public void onDeviceBroadcast(BluetoothDevice bluetoothDevice, DevBroadcastMsg msg) {
            mCallbackManager.onDeviceBroadcast(bluetoothDevice, msg);
        }

        @Override
        public void onDeviceSettingsInfo(BluetoothDevice device, int way, ADVInfoResponse info) {
            mCallbackManager.onDeviceSettingsInfo(device, way, info);
        }
    };

    /**
     * Pure pass-through of every RCSP state event, such as mode, battery, music, FM, EQ, alarm,
     * sound card, hearing and light updates, to the callback manager. Nothing here changes
     * controller state.
     */
    private final OnRcspEventListener mRcspEventListener = new OnRcspEventListener() {
        @Override
        public void onDeviceModeChange(BluetoothDevice device, int mode) {
            mCallbackManager.onDeviceModeChange(device, mode);
        }

        @Override
        public void onBatteryChange(BluetoothDevice device, BatteryInfo battery) {
            mCallbackManager.onBatteryChange(device, battery);
        }

        @Override
        public void onPeripheralsModeChange(BluetoothDevice device, int mode) {
            mCallbackManager.onPeripheralsModeChange(device, mode);
        }

        @Override
        public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean connected, String dev) {
            mCallbackManager.onPeripheralsConnectStatusChange(device, connected, dev);
        }

        @Override
        public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
            mCallbackManager.onVoiceModeList(device, voiceModes);
        }

        @Override
        public void onMusicNameChange(BluetoothDevice device, MusicNameInfo mui) {
            mCallbackManager.onMusicNameChange(device, mui);
        }

        @Override
        public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo statusInfo) {
            mCallbackManager.onMusicStatusChange(device, statusInfo);
        }

        @Override
        public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {
            mCallbackManager.onPlayModeChange(device, playModeInfo);
        }

        @Override
        public void onFileFormatChange(BluetoothDevice device, String musicFormat) {
            mCallbackManager.onFileFormatChange(device, musicFormat);
        }

        @Override
        public void onFrequencyTx(BluetoothDevice device, float tx) {
            mCallbackManager.onFrequencyTx(device, tx);
        }

        @Override
        public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo info) {
            mCallbackManager.onID3MusicInfo(device, info);
        }


        @Override
        public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {
            mCallbackManager.onFmStatusChange(device, fmStatusInfo);
        }

        @Override
        public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channels) {
            mCallbackManager.onFmChannelsChange(device, channels);
        }

        @Override
        public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
            mCallbackManager.onEqChange(device, eqInfo);
        }

        @Override
        public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
            mCallbackManager.onVolumeChange(device, volumeInfo);
        }

        @Override
        public void onExpandFunction(BluetoothDevice device, int way, byte[] data) {
            mCallbackManager.onExpandFunction(device, way, data);
        }

        @Override
        public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
            mCallbackManager.onHighAndBassChange(device, high, bass);
        }

        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode currentVoiceMode) {
            mCallbackManager.onCurrentVoiceMode(device, currentVoiceMode);
        }

        @Override
        public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
            mCallbackManager.onEqPresetChange(device, eqPresetInfo);
        }

        @Override
        public void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo) {
            mCallbackManager.onAlarmListChange(device, alarmListInfo);
        }

        @Override
        public void onSoundCardStatusChange(BluetoothDevice device, long change, byte[] effectStatus) {
            mCallbackManager.onSoundCardStatusChange(device, change, effectStatus);
        }

        @Override
        public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
            mCallbackManager.onSoundCardEqChange(device, eqInfo);
        }

        @Override
        public void onReverberation(BluetoothDevice device, ReverberationParam param) {
            mCallbackManager.onReverberation(device, param);
        }

        @Override
        public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam param) {
            mCallbackManager.onDynamicLimiter(device, param);
        }

        @Override
        public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {
            mCallbackManager.onAlarmDefaultBellListChange(device, list);
        }

        @Override
        public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {
            mCallbackManager.onDevStorageInfoChange(device, info);
        }

        @Override
        public void onAlarmNotify(BluetoothDevice device, AlarmBean alarm) {
            mCallbackManager.onAlarmNotify(device, alarm);
        }

        @Override
        public void onAlarmStop(BluetoothDevice device, AlarmBean alarm) {
            mCallbackManager.onAlarmStop(device, alarm);
        }

        @Override
        public void onAuxStatusChange(BluetoothDevice device, boolean status) {
            mCallbackManager.onAuxStatusChange(device, status);
        }

        @Override
        public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info) {
            mCallbackManager.onHearingAssistInfo(device, info);
        }

        @Override
        public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status){
            mCallbackManager.onHearingChannelsStatus(device, status);
        }

        @Override
        public void onLightControlInfo(BluetoothDevice device, LightControlInfo info) {
            mCallbackManager.onLightControlInfo(device, info);
        }

        @Override
        public void onPhoneCallStatusChange(BluetoothDevice device, int status) {
            mCallbackManager.onPhoneCallStatusChange(device, status);
        }
    };

    /**
     * Called from three places: a successful callback add, onConnection with status 1, and every
     * device switch. There is no de-duplication, so the same device can trigger onMandatoryUpgrade
     * several times.
     */
    private void checkDeviceStatus(BluetoothDevice device){
        DeviceInfo deviceInfo = getDeviceInfo(device);
        // With no DeviceInfo, for example before the device has reported it, nothing is sent.
        if(deviceInfo == null) return;
        boolean needUpgrade;
        // Either flag is enough. For example, isMandatoryUpgrade false with getRequestOtaFlag 1
        // gives true, while false with a flag of 0 or 2 gives false.
        needUpgrade = deviceInfo.isMandatoryUpgrade() || deviceInfo.getRequestOtaFlag() == 1;
        if(needUpgrade){
            mCallbackManager.onMandatoryUpgrade(device);
        }
    }
}
