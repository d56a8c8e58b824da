/*
 * Dispatches RCSP device events to one of several target kinds chosen by mode: 0 DeviceManager, 1
 * DeviceEventRouter, 2 DeviceModel, 3 DeviceScanModel, and EqModelImpl for connection events in
 * any other mode and for EQ events in mode 4. Each override switches on mode and casts target, so
 * a mismatched pair fails with ClassCastException when that branch runs. In the connection
 * handlers status 1 takes the success path and 2 the disconnect or failure path. Mode 2 also
 * decodes custom command payloads into EventBus events and acknowledges requests, and mode 4 turns
 * EQ reports into presets or reapplies the saved EQ.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import org.greenrobot.eventbus.EventBus;
import util.DensityUtils;
import app.device.DeviceEventRouter;
import app.device.DeviceModel;
import app.device.DeviceScanModel;
import app.device.EqModelImpl;
import app.devices.ConnectTimeoutTask;
import app.dispatch.DispatchCallback;
import app.event.AlarmInfoEvent;
import app.event.DualConnectEvent;
import app.event.MovieModeEvent;
import app.event.SleepModeEvent;
import app.event.SyncTimeFailEvent;
import app.event.TimedShutdownEvent;
import app.util.Logger;
import app.model.EqMode;
import app.model.EqPreset;
import app.scheduler.AppScheduler;
import app.bluetooth.task.DeviceTaskRunnable;
import app.model.AlarmRing;
import app.model.DualConnectState;
import app.ui.listener.DeviceConnectFailTask;
import app.viewmodel.ViewModelHolder;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.data.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RCSP 事件回调
 * <p>
 * 按 mode 区分 target 的类型，监听连接结果、自定义命令与 EQ 变化
 */
public final class RcspEventCallback extends BTRcspEventCallback {

    /**
     * 标记 target 的实例类型
     */
    public final int mode;
    /**
     * Its runtime class must match mode, because every handler casts it without checking.
     */
    public final Object target;

    public RcspEventCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        switch (mode) {
            case 0 -> {
                super.onConnection(device, status);
                Logger.info("DeviceManager", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                // Only status 1 acts: advertising broadcast control is called with false for the
                // device built from this address, and DispatchCallback mode 1 gets the result
                // along with the manager.
                if (status == 1) {
                    DeviceManager manager = (DeviceManager) target;
                    String address = device.getAddress();
                    manager.getClass();
                    BluetoothDevice bleDevice = com.bumptech.glide.d_2.T(address);
                    RCSPController.getInstance().controlAdvBroadcast(bleDevice, false, new DispatchCallback(1, manager));
                }
            }
            case 1 -> {
                super.onConnection(device, status);
                // The device list is refreshed for every status before any matching against the
                // pending device.
                DeviceEventRouter router = (DeviceEventRouter) target;
                router.refreshDeviceList();
                // With nothing pending, a status 2 while reconnecting is set clears the flag and
                // posts false to the last view model's connection LiveData, so this fires once per
                // reconnect.
                if (router.pendingDevice == null) {
                    if (2 == status) {
                        ViewModelHolder lastViewModel = router.lastViewModel;
                        if (lastViewModel != null && router.reconnecting) {
                            router.reconnecting = false;
                            lastViewModel.viewModel.connectionLiveData.postValue(false);
                        }
                    }
                } else if (device.getAddress().equals(router.pendingDevice.first)) {
                    if (status != 1) {
                        if (status == 2) {
                            if (router.pendingDevice != null) {
                                ((ConnectTimeoutTask) router.pendingDevice.second).dismissConnectingDialog();
                                router.pendingDevice = null;
                            }
                        }
                    } else {
                        router.reconnecting = true;
                        router.notifyPendingConnected();
                    }
                }
            }
            case 2 -> {
                super.onConnection(device, status);
                DeviceInfo currentDeviceInfo = DeviceManagerHolder.manager.getCurrentDeviceInfo();
                // Only a status 2 for the device DeviceManager reports as current notifies the
                // model, always with false.
                if (currentDeviceInfo != null && device.getAddress().equals(currentDeviceInfo.getMac()) && 2 == status) {
                    ((DeviceModel) target).notifyConnection(false);
                }
            }
            case 3 -> {
                super.onConnection(device, status);
                DeviceScanModel deviceScanModel = (DeviceScanModel) target;
                // The pending scan device is matched by address. If its second element is null,
                // nothing happens and pendingDevice stays set, so later events for it are handled
                // the same way.
                if (deviceScanModel.pendingDevice != null) {
                    String address = device.getAddress();
                    if (((String) deviceScanModel.pendingDevice.first).equals(address)) {
                        DeviceConnectFailTask relaxTask = (DeviceConnectFailTask) deviceScanModel.pendingDevice.second;
                        if (relaxTask != null) {
                            if (status == 1) {
                                // The DeviceInfo comes from the scan model's sppDevices. If the
                                // address isn't there, the device isn't registered, but the
                                // delayed task below is still scheduled.
                                DeviceInfo deviceInfo = (DeviceInfo) deviceScanModel.sppDevices.get(device.getAddress());
                                if (deviceInfo != null) {
                                    deviceInfo.setConnected(true);
                                    deviceInfo.setAclConnected(true);
                                    DeviceManager manager = DeviceManagerHolder.manager;
                                    manager.addDevice(deviceInfo);
                                    manager.postDeviceUpdate(deviceInfo);
                                }

                                AppScheduler appScheduler = AppScheduler.instance;
                                // DeviceTaskRunnable with code 6 runs 1000 ms later with the fail
                                // task and its device name. pendingDevice is cleared immediately,
                                // so further events for this address are ignored.
                                DeviceTaskRunnable relaxTask1 = new DeviceTaskRunnable(relaxTask, 6, relaxTask.deviceName);
                                appScheduler.postDelayed(relaxTask1, 1000L);
                                deviceScanModel.pendingDevice = null;
                            } else if (status == 2) {
                                // On status 2 the fail task is told directly and pendingDevice is
                                // cleared; other statuses keep it pending.
                                relaxTask.onConnectFailed();
                                deviceScanModel.pendingDevice = null;
                            }
                        }
                    }
                }
            }
            default -> {
                super.onConnection(device, status);
                // The same rule as mode 2: only a status 2 for the current device notifies, with
                // false.
                DeviceInfo currentDeviceInfo = DeviceManagerHolder.manager.getCurrentDeviceInfo();
                if (currentDeviceInfo != null) {
                    if (device.getAddress().equals(currentDeviceInfo.getMac())) {
                        if (2 == status) {
                            ((EqModelImpl) target).notifyConnection(false);
                        }

                    }
                }
            }

        }
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase commandBase) {
        // Only mode 2 looks at commands; every other mode just calls super.
        switch (mode) {
            case 2 -> {
                super.onDeviceCommand(device, commandBase);
                Logger.info("DeviceModelImpl", "BTRcspEventCallback-----onDeviceCommand---------------------------------------");
                // The cast to CustomCmd below relies on id 0xFF; commands with other ids are
                // passed to super only.
                if (commandBase.getId() == 0xFF) {
                    CustomCmd customCmd = (CustomCmd) commandBase;
                    CustomParam customParam = customCmd.getParam();
                    if (customParam == null) {
                        // Type 2 commands get a reply: the same command is sent back with an empty
                        // param and status 0, whether or not a payload is present.
                        if (commandBase.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[0]));
                            customCmd.setStatus(0);
                            RCSPController.getInstance().sendRcspResponse(device, customCmd);
                        }
                    } else {
                        byte[] data = customParam.getData();

                        String deviceMac = device.getAddress();
                        String hexString = DensityUtils.bytesToHex(data);

                        Logger.info("DeviceModelImpl", String.format("deviceMac = %s onDeviceCommand data = %s", deviceMac, hexString));
                        // The acknowledgement is sent before the payload is decoded, so it goes
                        // out even if a later step throws.
                        if (commandBase.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[0]));
                            customCmd.setStatus(0);
                            RCSPController.getInstance().sendRcspResponse(device, customCmd);
                        }

                        DeviceModel deviceModel = (DeviceModel) target;
                        deviceModel.getClass();
                        // Byte 0 selects the kind and byte 1 onward carry the value; payloads
                        // shorter than 2 bytes get only the acknowledgement.
                        if (data != null && data.length >= 2) {
                            Logger.info("DeviceModelImpl", "dealCustomData = " + Arrays.toString(data));
                            // Kinds 8, 5 and 4 follow one pattern: byte 1 goes through
                            // DualConnectState.fromValue, the matching listener gets it if set,
                            // and the event is posted whether or not a listener exists.
                            if (data[0] == 8) {
                                if (deviceModel.eqListener != null) {
                                    deviceModel.eqListener.onResult(DualConnectState.fromValue(data[1]));
                                }

                                EventBus.getDefault().post(new MovieModeEvent(DualConnectState.fromValue(data[1])));
                            } else if (data[0] == 5) {
                                if (deviceModel.gainListener != null) {
                                    deviceModel.gainListener.onResult(DualConnectState.fromValue(data[1]));
                                }

                                EventBus.getDefault().post(new DualConnectEvent(DualConnectState.fromValue(data[1])));
                            } else if (data[0] == 4) {
                                if (deviceModel.modeListener != null) {
                                    deviceModel.modeListener.onResult(DualConnectState.fromValue(data[1]));
                                }

                                EventBus.getDefault().post(new SleepModeEvent(DualConnectState.fromValue(data[1])));
                            } else if (data[0] == 2) {
                                // Payloads shorter than 4 bytes post nothing for this kind.
                                if (data.length >= 4) {
                                    // Bytes 1 to 3 form an unsigned big-endian 24-bit value; for
                                    // example 00 01 2C gives 0*65536 + 1*256 + 44 = 300.
                                    int power = (data[1] & 0xFF) * 256 * 256 + (data[2] & 0xFF) * 256 + (data[3] & 0xFF);
                                    EventBus.getDefault().post(new TimedShutdownEvent(power));
                                }
                            } else if (data[0] == 7) {
                                // Byte 2 is the alarm count and each alarm takes 6 bytes from
                                // offset 3, so count 2 ends at byte 14 and needs 15 bytes.
                                // Payloads under 9 bytes or with count 0 post an empty list; count
                                // 2 under 15 bytes, count 3 under 21 bytes, or any other count
                                // post nothing.
                                List<AlarmInfo> listAlarmInfo = new ArrayList();
                                if (data.length < 9) {
                                    EventBus.getDefault().post(new AlarmInfoEvent(listAlarmInfo));
                                } else if (data[2] == 0) {
                                    EventBus.getDefault().post(new AlarmInfoEvent(listAlarmInfo));
                                } else if (data[2] == 1) {
                                    // For an alarm starting at offset o, bytes o, o+3 and o+4 are
                                    // the first three arguments, o+5 the repeat-day bits, o+2 the
                                    // ring, and o+1 equal to 1 the final flag. The 0xFF masks keep
                                    // values 128 to 255 positive.
                                    AlarmInfo alarmInfo1 = new AlarmInfo(data[3] & 0xFF, data[6] & 0xFF, data[7] & 0xFF,
                                            AlarmInfo.convertByteToRepeatDays(data[8]), AlarmRing.fromValue(data[5] & 0xFF), (data[4] & 0xFF) == 1);
                                    listAlarmInfo.add(alarmInfo1);
                                    EventBus.getDefault().post(new AlarmInfoEvent(listAlarmInfo));
                                } else if (data[2] == 2 && data.length >= 15) {
                                    AlarmInfo alarmInfo1 = new AlarmInfo(data[3] & 0xFF, data[6] & 0xFF, data[7] & 0xFF,
                                            AlarmInfo.convertByteToRepeatDays(data[8]), AlarmRing.fromValue(data[5] & 0xFF), (data[4] & 0xFF) == 1);
                                    AlarmInfo alarmInfo2 = new AlarmInfo(data[9] & 0xFF, data[12] & 0xFF, data[13] & 0xFF,
                                            AlarmInfo.convertByteToRepeatDays(data[14]), AlarmRing.fromValue(data[11] & 0xFF), (data[10] & 0xFF) == 1);
                                    listAlarmInfo.add(alarmInfo1);
                                    listAlarmInfo.add(alarmInfo2);
                                    EventBus.getDefault().post(new AlarmInfoEvent(listAlarmInfo));
                                } else if (data[2] == 3 && data.length >= 21) {
                                    AlarmInfo alarmInfo1 = new AlarmInfo(data[3] & 0xFF, data[6] & 0xFF,
                                            data[7] & 0xFF, AlarmInfo.convertByteToRepeatDays(data[8]), AlarmRing.fromValue(data[5] & 0xFF), (data[4] & 0xFF) == 1);
                                    AlarmInfo alarmInfo2 = new AlarmInfo(data[9] & 0xFF, data[12] & 0xFF,
                                            data[13] & 0xFF, AlarmInfo.convertByteToRepeatDays(data[14]), AlarmRing.fromValue(data[11] & 0xFF), (data[10] & 0xFF) == 1);
                                    AlarmInfo alarmInfo3 = new AlarmInfo(data[15] & 0xFF, data[18] & 0xFF,
                                            data[19] & 0xFF, AlarmInfo.convertByteToRepeatDays(data[20]), AlarmRing.fromValue(data[17] & 0xFF), (data[16] & 0xFF) == 1);
                                    listAlarmInfo.add(alarmInfo1);
                                    listAlarmInfo.add(alarmInfo2);
                                    listAlarmInfo.add(alarmInfo3);
                                    EventBus.getDefault().post(new AlarmInfoEvent(listAlarmInfo));
                                }
                            } else {
                                // Kind 10 posts SyncTimeFailEvent only when byte 1 is 0; any other
                                // kind or value is ignored.
                                if (data[0] == 10) {
                                    if (data[1] == 0) {
                                        EventBus.getDefault().post(new SyncTimeFailEvent());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            default -> super.onDeviceCommand(device, commandBase);
        }
    }

    /** The device pushed its battery levels (ADV info): the model reads them as the device page does. */
    @Override
    public void onDeviceBroadcast(BluetoothDevice device, com.jieli.bluetooth.bean.device.DevBroadcastMsg msg) {
        // Only mode 2 reacts, requesting settings info with 1 and handing the reply to
        // DispatchCallback mode 2 with the same target; super is never called here.
        if (mode == 2) {
            RCSPController.getInstance().getDeviceSettingsInfo(device, 1, new DispatchCallback(2, target));
        }
    }

    @Override
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
        switch (mode) {
            // Mode 4 handles the report without calling super; every other mode only calls super.
            case 4 -> {
                Logger.info("EqModelImpl", "onEqChange = " + eqInfo);
                // Modes below 6 are presets: a preset is built from the mode's name, the mode
                // number, the frequencies and the gains, the mode is saved as checked, and fetchEq
                // receives the preset if set.
                if (eqInfo.getMode() < 6) {
                    EqMode eqMode = EqMode.fromMode(eqInfo.getMode());
                    EqPreset eqPreset = new EqPreset();
                    eqPreset.name = eqMode.getName();
                    eqPreset.index = eqInfo.getMode();
                    eqPreset.freqs = eqInfo.getFreqs();
                    // The array is sized by getCount(), not by the length of getValue(), so only
                    // the first getCount() values are copied.
                    int[] values = new int[eqInfo.getCount()];

                    for (int index = 0; index < values.length; ++index) {
                        values[index] = eqInfo.getValue()[index];
                    }

                    eqPreset.gains = values;
                    ((EqModelImpl) target).saveEqChecked(eqInfo.getMode());
                    if (((EqModelImpl) target).fetchEq != null) {
                        ((EqModelImpl) target).fetchEq.onResult(eqPreset);
                    }
                } else {
                    // For modes 6 and above, while registered is true a report only clears it, so
                    // the next such report reapplies the saved EQ.
                    if (((EqModelImpl) target).registered) {
                        ((EqModelImpl) target).registered = false;
                    } else {
                        int deviceEQ = EqModelImpl.getEqChecked();
                        // Saved values below 32 are applied directly as an EqMode, for example 3
                        // gives applyEqMode(EqMode.fromMode(3)); values of 32 or more are fetched
                        // by number, with the result going to DispatchCallback mode 3.
                        if (deviceEQ < 32) {
                            ((EqModelImpl)target).applyEqMode(EqMode.fromMode(deviceEQ));
                        } else {
                            ((EqModelImpl)target).fetchEq(deviceEQ, new DispatchCallback(3, target));
                        }

                    }
                }
            }
            default -> super.onEqChange(device, eqInfo);
        }
    }

}
