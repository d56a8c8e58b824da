/*
 * Observer for the more-settings screen, whose type picks the LiveData value it handles. Type 0
 * mirrors a work mode on the game and movie switches, type 1 mirrors sleep mode, type 2 applies a
 * timed shutdown in minutes, and any other type takes a connected flag. When connected, it sets
 * each setting row's visibility from the product's features and queries the device for work mode,
 * sleep mode and timed shutdown; otherwise it closes the screen. Connection types 2 and 3 go
 * through the comm manager, and type 1 uses custom commands on the device model.
 */
package app.ui.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.MoreSettingActivity;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.model.DualConnectState;
import app.device.DeviceModel;
import app.media.loader.AlarmPreferences;
import app.model.DeviceConnectionState;
import app.scheduler.AppScheduler;

public final class MoreSettingObserver implements Observer {
    public final int type;
    public final MoreSettingActivity activity;

    public MoreSettingObserver(MoreSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.type) {
            case 0 -> {
                DualConnectState it = (DualConnectState) o;
                // One work mode value drives both switches, so they are always checked or
                // unchecked together. Since the checked listener acts only on pressed buttons,
                // these calls send nothing back.
                activity.binding.stGameMode.setChecked(it == DualConnectState.ON);
                activity.binding.stMovieMode.setChecked(it == DualConnectState.ON);
            }
            case 1 -> {
                DualConnectState it = (DualConnectState) o;
                activity.binding.stSleepMode.setChecked(it == DualConnectState.ON);
            }
            case 2 -> {
                // The value is a shutdown delay in minutes, and 0 means cancel.
                Integer it = (Integer) o;
                DeviceManager deviceManager = DeviceManagerHolder.manager;
                DeviceInfo currentDeviceInfo = deviceManager.getCurrentDeviceInfo();
                DeviceConnectionState type = deviceManager.getCurrentDeviceType();
                // Both the device type and the device info are needed, the latter for the MAC in
                // the preference key, so nothing changes if either is missing.
                if (type == null || currentDeviceInfo == null) {
                    return;
                }
                if (type.getConnectionType() == 3 || type.getConnectionType() == 2) {
                    // For connection types 2 and 3 the shutdown deadline is stored in preferences
                    // under a key per device MAC.
                    if (it == 0) {
                        AlarmPreferences preferences = AlarmPreferences.getInstance();
                        // Writing 0 replaces any earlier deadline stored for this MAC.
                        preferences.putLong(0L, "AUTO_SHUTDOWN_TIME_" + currentDeviceInfo.getMac());
                        activity.binding.tvTimedShutdown.setVisibility(View.GONE);
                        // 将正在计数的定时器取消掉
                        if (activity.shutdownTimer != null) {
                            AppScheduler.handlerScheduler.cancel(activity.shutdownTimer);
                        }
                    } else {
                        // Minutes become milliseconds: 30 gives 30 * 60 * 1000 = 1,800,000 ms, and
                        // adding the current time makes an absolute deadline. Multiplying by a
                        // long literal keeps the product in long arithmetic.
                        long time = it * 60L * 1000;
                        long shutdownTime = System.currentTimeMillis() + time;
                        AlarmPreferences preferences = AlarmPreferences.getInstance();
                        preferences.putLong(shutdownTime, "AUTO_SHUTDOWN_TIME_" + currentDeviceInfo.getMac());
                        // The deadline is stored before the refresh, so the refresh sees the new
                        // value.
                        activity.refreshTimedShutdown();
                        activity.binding.tvTimedShutdown.setVisibility(View.VISIBLE);
                    }
                } else if (type.getConnectionType() == 1) {
                    // Type 1 stores no deadline; for 0 it only hides the label and cancels the
                    // running timer.
                    if (it == 0) {
                        activity.binding.tvTimedShutdown.setVisibility(View.GONE);
                        if (activity.shutdownTimer != null) {
                            AppScheduler.handlerScheduler.cancel(activity.shutdownTimer);
                        }
                    } else {
                        // Unlike the other branch, this passes a duration rather than a deadline:
                        // minutes times 60, so 30 becomes 1800.
                        long countdown = 60L * it;
                        activity.startCountdown(countdown);
                        activity.binding.tvTimedShutdown.setVisibility(View.VISIBLE);
                    }
                }
            }
            default -> {
                // A false value closes the screen without touching the layout.
                boolean to = (boolean) o;
                if (to) {
                    DeviceManager deviceManager = DeviceManagerHolder.manager;
                    DeviceInfo currentDeviceInfo = deviceManager.getCurrentDeviceInfo();
                    // Without device info the visibility update is skipped, but the three queries
                    // below still run.
                    if (currentDeviceInfo != null) {
                        // Feature support comes from the product id in the device info, not from
                        // the connection type used for sending. An unknown product id leaves every
                        // row as it was.
                        DeviceConnectionState deviceType = DeviceConnectionState.fromProductId(currentDeviceInfo.getProductId());
                        if (deviceType != null) {
                            // The game mode row follows dual-connect support. The sleep mode row
                            // and its divider follow sleep support, and the timed shutdown row and
                            // its divider follow timed shutdown support. Connected layouts are
                            // shown, and the disconnected layouts and hint are hidden.
                            activity.binding.clGameMode.setVisibility(
                                    deviceType.supportsDualConnect() ? View.VISIBLE : View.GONE
                            );
                            activity.binding.clSleepMode.setVisibility(
                                    deviceType.supportsSleepMode() ? View.VISIBLE : View.GONE
                            );
                            activity.binding.layoutConnectedSettings.setVisibility(View.VISIBLE);
                            activity.binding.layoutDisconnectedSettings.setVisibility(View.GONE);
                            activity.binding.layoutConnectedOptions.setVisibility(View.VISIBLE);
                            activity.binding.clTimedShutdown.setVisibility(
                                    deviceType.supportsTimedShutdown() ? View.VISIBLE : View.GONE
                            );
                            activity.binding.layoutDisconnectedOptions.setVisibility(View.GONE);
                            activity.binding.vLineSleepMode.setVisibility(
                                    deviceType.supportsSleepMode() ? View.VISIBLE : View.GONE
                            );
                            activity.binding.layoutConnectedExtras.setVisibility(View.VISIBLE);
                            activity.binding.layoutDisconnectedExtras.setVisibility(View.GONE);
                            activity.binding.vLineTimedShutdown.setVisibility(
                                    deviceType.supportsTimedShutdown() ? View.VISIBLE : View.GONE
                            );
                            activity.binding.tvDisconnectedHint.setVisibility(View.GONE);
                        }
                    }

                    // 查询工作模式
                    DeviceModel workModeModel = activity.viewModel.deviceModel;
                    // Each query reads the current device type again, so if it becomes null
                    // partway through, the later queries are skipped.
                    DeviceConnectionState workModeType = deviceManager.getCurrentDeviceType();
                    if (workModeType != null) {
                        if (workModeType.getConnectionType() == 3 || workModeType.getConnectionType() == 2) {
                            DeviceCommManager commManager = workModeModel.commManager;
                            if (commManager != null) {
                                // The three queries use the same simple info request, but each
                                // asks for a single field: work mode, then sleep mode, then timed
                                // shutdown.
                                commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireWorkMode());
                            }
                        } else if (workModeType.getConnectionType() == 1) {
                            // For connection type 1 each query is a custom command with an empty
                            // payload.
                            workModeModel.sendCommand(CommandBuilder.buildCustomCmd(new byte[]{}), null);
                        }
                    }
                    // 查询睡眠模式
                    DeviceModel sleepModeModel = activity.viewModel.deviceModel;
                    DeviceConnectionState sleepModeType = deviceManager.getCurrentDeviceType();
                    if (sleepModeType != null) {
                        if (sleepModeType.getConnectionType() == 3 || sleepModeType.getConnectionType() == 2) {
                            DeviceCommManager commManager = sleepModeModel.commManager;
                            if (commManager != null) {
                                commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireSleepMode());
                            }
                        } else if (sleepModeType.getConnectionType() == 1) {
                            sleepModeModel.sendCommand(CommandBuilder.buildCustomCmd(new byte[]{}), null);
                        }
                    }
                    // 检查一下定时关机设置
                    DeviceModel shutdownModel = activity.viewModel.deviceModel;
                    DeviceConnectionState shutdownType = deviceManager.getCurrentDeviceType();
                    // Here the null check is folded into both conditions, which gives the same
                    // outcome as the nested checks above.
                    if (shutdownType != null && (shutdownType.getConnectionType() == 3 || shutdownType.getConnectionType() == 2)) {
                        DeviceCommManager commManager = shutdownModel.commManager;
                        if (commManager != null) {
                            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireTimedShutdown());
                        }
                    } else if (shutdownType != null && shutdownType.getConnectionType() == 1) {
                        shutdownModel.sendCommand(CommandBuilder.buildCustomCmd(new byte[]{}), null);
                    }
                } else {
                    activity.finish();
                }
            }
        }
    }
}
