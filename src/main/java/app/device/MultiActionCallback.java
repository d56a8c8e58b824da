/*
 * Implements several unrelated callback interfaces in one class, with actionType deciding what
 * target must be and what each callback does. target is cast to the matching activity, view model
 * or helper only when a callback fires, so the type given at construction must agree with the way
 * the object is registered. Dialog confirmations open Bluetooth settings, apply EQ slider gains,
 * factory reset, close feedback, start a firmware upgrade, return to login, or reboot or
 * disconnect the current device; other types post a cache-clear task. The remaining methods serve
 * alarm-list swipes, a white-noise stop-time picker, RCSP results and Retrofit call adaptation.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.FactoryResetRequest;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.doqaus.audio.R;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.AlarmSettingActivity;
import com.alrino.audio.ui.DeviceSelectActivity;
import com.alrino.audio.ui.EqSettingsActivity;
import com.alrino.audio.ui.FactoryResetActivity;
import com.alrino.audio.ui.FeedbackActivity;
import com.alrino.audio.ui.FirmwareUpgradeActivity;
import com.alrino.audio.ui.LoginActivity;
import com.alrino.audio.ui.UserInfoActivity;
import com.alrino.audio.ui.WhiteNoisePlayActivity;
import com.alrino.audio.ui.base.BaseActivity;

import app.bluetooth.FirmwareUpgrader;
import app.bluetooth2.DeferredAction;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.ManagerHolderC;
import util.StringUtils;
import app.devices.ClearCacheTask;
import app.devices.DeviceSettingsFragment;
import app.dialog.CommonDialogCallback;
import app.dialog.TwoValueCallback;
import app.dispatch.DispatchCallback;
import app.media.loader.AlarmPreferences;
import app.media.loader.ConnectionManager;
import app.navigation.ActivityNavigator;
import app.bluetooth.task.DeviceTaskRunnable;
import app.scheduler.AppScheduler;
import app.ui.listener.AvatarPickListener;
import app.ui.listener.RegisterResponseCallback;
import app.viewmodel.ContentViewModel;
import app.viewmodel.RcspCallbackViewModel;
import app.viewmodel.UserCallback;
import app.viewmodel.WhiteNoisePlayViewModel;
import com.chauthai.swipereveallayout.SwipeRevealLayout.SwipeListener;

import app.firmware.SLFirmwareUpgradeModelImpl;

import app.util.Logger;

import app.model.DeviceConnectionState;

import app.databinding.AlarmSettingBinding;
import app.databinding.FirmwareUpgradeBinding;

import androidx.work.WorkManager;

import java.io.File;
import java.lang.reflect.Type;

public final class MultiActionCallback implements OnRcspActionCallback, SwipeListener, CommonDialogCallback, UserCallback, TwoValueCallback, retrofit2.CallAdapter {

    /**
     * Selects the branch in onNoData, onConfirm and onSuccess; the other callbacks ignore it and
     * cast target directly.
     */
    public final int actionType;
    /**
     * For the Retrofit adapter this is the response Type itself, not an object to call.
     */
    public final Object target;

    public MultiActionCallback(int actionType, Object target){
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onNoData() {
        // Only types 6 and 10 act here; any other type does nothing.
        switch (actionType){
            case 6 :
                ((FeedbackActivity)target).finish();
                break;
            case 10 :
                WhiteNoisePlayViewModel viewModel = ((WhiteNoisePlayActivity) target).viewModel;
                WorkManager manager = WorkManager.getInstance(StringUtils.appContext);
                // Type 10 cancels all scheduled work, then resets the countdown to zero.
                manager.cancelAllWork();
                viewModel.saveStopTimer(0L, 0L);
                break;
        }
    }

    /**
     * Always casts target to AvatarPickListener, whatever actionType is, and shows a delete-failed
     * dialog with no follow-up callback.
     */
    @Override
    public void onError() {
        ((AvatarPickListener)target).activity.showResultDialog(null,
                ((AvatarPickListener)target).activity.getString(R.string.delete_failed),
                false);
    }

    public void onOtaStateChanged(int state) {
        Logger.log("SLFirmwareUpgradeModelImpl", "OTA_LOG >> OtaState:" + state);
        // Reaches through two targets to the SL upgrade model. It starts the upgrade if an OTA file
        // is set, otherwise reports failure when a callback exists. If neither is set, nothing
        // happens.
        File bin = (File) ((SLFirmwareUpgradeModelImpl)((DeviceUpgradeModel)target).target).otaFile;
        Logger.log("SLFirmwareUpgradeModelImpl", "OTA_LOG >> otaFile:" + bin);
        if(((SLFirmwareUpgradeModelImpl)((DeviceUpgradeModel)target).target).otaFile != null){
            ((FirmwareUpgrader) ((SLFirmwareUpgradeModelImpl)((DeviceUpgradeModel)target).target).upgrader).startUpgrade(
                    ((SLFirmwareUpgradeModelImpl)((DeviceUpgradeModel)target).target),
                    (File) ((SLFirmwareUpgradeModelImpl)((DeviceUpgradeModel)target).target).otaFile
            );
        }else if(((SLFirmwareUpgradeModelImpl)((DeviceUpgradeModel)target).target).callback != null){
            ((SLFirmwareUpgradeModelImpl)((DeviceUpgradeModel)target).target).notifyFailure(
                    (UpgradeCallback) ((SLFirmwareUpgradeModelImpl)((DeviceUpgradeModel)target).target).callback);
        }
    }

    @Override
    public void onConfirm() {
        switch (actionType){
            case 3 :
                ((DeviceSelectActivity)target).startActivity(
                        new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
            case 4 :
                EqSettingsActivity activity = ((EqSettingsActivity)target);
                // Reads the current slider positions from the activity and applies them as the EQ
                // gains.
                EqSettingsActivity.applyEqGains(activity,
                        EqSettingsActivity.readSliderGains(activity));
                break;
            case 5 :
                FactoryResetActivity mActivity = ((FactoryResetActivity)target);
                DeviceModel model = mActivity
                        .viewModel
                        .deviceModel;
                // Throws NullPointerException here if the view model holds no device model, before
                // any reset is sent.
                model.getClass();

                DeviceManager manager = DeviceManagerHolder.manager;
                String mac = manager.currentDeviceMac;
                DeviceConnectionState type = manager.getCurrentDeviceType();
                // When this check on the MAC passes, a DeferredAction tagged 1 runs on its own
                // thread, independently of the protocol-specific steps below.
                if(com.bumptech.glide.d_2.m0(mac)){
                    new Thread(new DeferredAction(1,mac)).start();
                }
                // With no known device type, no reset is sent, yet the call with the
                // factory_reset_success string after this block still runs.
                if(type != null){
                    // Protocols 3 and 2 send FactoryResetRequest, restore the default name and zero
                    // the stored auto-shutdown time. All of this is skipped when there is no comm
                    // manager. Protocol 1 sends custom command 0x03 0x01 over RCSP and restores
                    // the default name.
                    if(type.getConnectionType() == 3 || type.getConnectionType() == 2){
                        DefaultDeviceCommManager commManager = model.commManager;
                        if(commManager != null){
                            commManager.sendRequest(new FactoryResetRequest(),
                                    new NoOpRequestCallback());// 恢复出厂设置
                            manager.renameDevice(mac, type.getName());
                            // The stored time is keyed per device as AUTO_SHUTDOWN_TIME_ followed
                            // by the MAC.
                            AlarmPreferences.getInstance()
                                    .putLong(0L,"AUTO_SHUTDOWN_TIME_" + mac);
                        }
                    }else if(type.getConnectionType() == 1){
                        model.sendCommand(
                                CommandBuilder.buildCustomCmd(new byte[]{0x03,0x01}),
                                null);
                        manager.renameDevice(mac,type.getName());
                    }
                }
                com.bumptech.glide.d_2.K0(mActivity, mActivity.getString(R.string.factory_reset_success));
                break;
            case 6 :
                ((FeedbackActivity)target).finish();
                break;
            case 7 :
                // Shows a loading dialog, marks the activity ready and starts the repository
                // upgrade with results routed through DispatchCallback tag 10, then makes the
                // upgrade-state text unclickable so it cannot start a second upgrade.
                FirmwareUpgradeActivity upgradeActivity = ((FirmwareUpgradeActivity)target);
                upgradeActivity.loadingDialog.show(upgradeActivity.getSupportFragmentManager(), upgradeActivity.dialogTag);
                upgradeActivity.ready = true;
                ContentViewModel viewModel = upgradeActivity.viewModel;
                viewModel.repository
                        .startUpgrade(new ConnectionManager(viewModel,
                                new DispatchCallback(10, upgradeActivity), 25));
                ((FirmwareUpgradeBinding)upgradeActivity.binding).tvUpgradeState.setClickable(false);
                break;
            case 8 :
                // Opens login and finishes the current activity, removing it from the back stack.
                RegisterResponseCallback responseCallback = (RegisterResponseCallback) target;
                ActivityNavigator.start(responseCallback.activity, LoginActivity.class);
                responseCallback.activity.finish();
                break;
            case 11 :
                // RCSP devices, connection type 1, get a reboot request answered through
                // DispatchCallback tag 14; all other types clear the settings view model, return
                // home and then disconnect by transport.
                DeviceManager device = DeviceManagerHolder.manager;
                DeviceConnectionState type2 = device.getCurrentDeviceType();
                if(type2 != null && type2.getConnectionType() == 1){
                    RCSPController.getInstance()
                            .rebootDevice(
                                    com.bumptech.glide.d_2.T(device.currentDeviceMac),
                                    new DispatchCallback(14,this));
                }else {
                    ((DeviceSettingsFragment)((DeviceUpgradeModel)target).target).viewModel.onCleared();
                    ((DeviceSettingsFragment)((DeviceUpgradeModel)target).target).backToHome();
                    // If the MAC has no stored info or no known type, nothing more happens,
                    // although the screen has already returned home.
                    String macAd = device.currentDeviceMac;
                    DeviceInfo info = DeviceManager.getDeviceInfo(macAd);
                    if(null != info){
                        final DeviceConnectionState deviceState = DeviceManager.getDeviceType(macAd);
                        if(deviceState != null){
                            if(deviceState.getConnectionType() == 2){
                                // Type 2 disconnects SPP by the classic MAC, type 3 disconnects
                                // BLE by the BLE MAC, type 1 disconnects only if the RCSP
                                // controller is using this device, and any other type goes through
                                // the BLE manager holder.
                                device.disconnectSpp(com.bumptech.glide.d_2.T(macAd));
                            }else if(deviceState.getConnectionType() == 3){
                                device.disconnectBle(com.bumptech.glide.d_2.T(info.getBleMac()));
                            }else if(deviceState.getConnectionType() == 1){
                                BluetoothDevice b_device = RCSPController.getInstance().getUsingDevice();
                                if(b_device != null){
                                    String mac2 = b_device.getAddress();
                                    // If the RCSP controller is using a different device, that
                                    // device stays connected, but this MAC is still removed from
                                    // the list below.
                                    if(mac2.equals(macAd)){
                                        RCSPController controller = RCSPController.getInstance();
                                        controller.disconnectDevice(b_device);
                                    }
                                }
                            }else{
                                ManagerHolderC.INSTANCE.disconnect(info.getBleMac());
                            }
                            // After the disconnect call the MAC is dropped from the device map,
                            // listeners get the new list, and a DeviceTaskRunnable tagged 2 for
                            // the MAC is posted on the manager's handler.
                            DeviceManager.devices.remove(macAd);
                            DeviceManager.notifyDeviceListChanged(DeviceManager.getAllDevices());
                            device.handler.post(new DeviceTaskRunnable(device,2,macAd));
                        }
                    }
                }
                break;
            default:
                // Any type not listed above posts ClearCacheTask tag 0 to the scheduler's handler.
                AppScheduler holder = AppScheduler.instance;
                ((Handler)holder.handler).post(new ClearCacheTask(this,0));
        }
    }

    @Override
    public Type responseType(){
        // When this object serves as a Retrofit CallAdapter, target holds the response Type.
        return (Type) target;
    }

    @Override
    public Object adapt(retrofit2.Call continuation) {
        // The call is wrapped in a vb.i_2 that is returned at once, while enqueue later delivers
        // the response through CallbackDispatcher tag 3 along with that same object.
        vb.i_2 cancellable = new vb.i_2(continuation);
        continuation.enqueue(new CallbackDispatcher(this,3, cancellable));
        return cancellable;
    }

    public void noOp() {

    }

    @Override
    public void onClosed(SwipeRevealLayout root) {
        // Closing a swipe row shows and re-enables the add-alarm button, undoing what onOpened
        // does.
        BaseActivity activity = (AlarmSettingActivity) target;
        ((AlarmSettingBinding) activity.binding).tvAddAlarm.setVisibility(View.VISIBLE);
        ((AlarmSettingBinding) activity.binding).tvAddAlarm.setEnabled(true);
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        // RCSP action errors are only logged and reach no caller.
        Logger.log("EqModelImpl", "configEqInfo onError");
    }

    /**
     * Every type other than 13 casts target to AvatarPickListener and shows the delete-success
     * dialog with obj as its boolean flag, so a non-Boolean result throws ClassCastException and a
     * null one throws NullPointerException.
     */
    @Override
    public void onSuccess(Object obj) {
        // Kind 13 receives the scanned device list.
        if (actionType == 13) {
            ((RcspCallbackViewModel) target).scanDevices.postValue(obj);
            return;
        }
        ((AvatarPickListener)target)
                .activity.showResultDialog(
                        new DispatchCallback(12,this),
                        ((AvatarPickListener)target).activity.getString(R.string.delete_successfully),
                        (boolean)obj);
    }

    /**
     * Converts the pick to seconds; for example, 1 h 30 min gives 30 × 60 + 1 × 3600 = 5400.
     */
    @Override
    public void onPicked(int hours, int minutes) {
        ((WhiteNoisePlayActivity) target).viewModel.scheduleStop(minutes * 60 + hours * 60 * 60);
    }

    @Override
    public void onOpened(SwipeRevealLayout root) {
        BaseActivity activity = (AlarmSettingActivity) target;
        ((AlarmSettingBinding) activity.binding).tvAddAlarm.setVisibility(View.INVISIBLE);
        ((AlarmSettingBinding) ((AlarmSettingActivity) target).binding).tvAddAlarm.setEnabled(false);
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object machine) {
        // Only logs; the RCSP success value is not forwarded.
        Logger.log("EqModelImpl", "configEqInfo onSuccess");
    }
}
