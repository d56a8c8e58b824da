/*
 * One class serves as the callback for many unrelated screens and models: dialogs, seek bars,
 * swipe rows, the image picker, HTTP calls, firmware upgrades, Bluetooth commands and location
 * delivery. Each instance is fixed at construction to one kind and one target. Each callback
 * either switches on kind or ignores it, then casts target to the type that branch expects and
 * acts on that object's fields. The same kind number means different things in different methods,
 * so the meaning of a kind depends on which interface the instance is registered under. Shared
 * state touched here includes UserSession, the stored user token, the activity list in
 * ManagerHolderB and AppScheduler.
 */
package app.dispatch;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import app.session.UserSession;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.doqaus.audio.R;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.location.LocationResult;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrino.audio.data.BatteryInfo;
import com.alrino.audio.data.SimpleLocation;
import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.LoginResponse;
import com.alrino.audio.data.response.ProductInfo;
import com.alrino.audio.data.response.ProductInfoResponse;
import com.alrino.audio.data.response.ResponseCode;
import com.alrino.audio.database.entity.EqInfoEntity;
import com.alrino.audio.ui.AlarmSettingActivity;
import com.alrino.audio.ui.DeviceFindActivity;
import com.alrino.audio.ui.EqSettingsActivity;
import com.alrino.audio.ui.FactoryResetActivity;
import com.alrino.audio.ui.FeedbackActivity;
import com.alrino.audio.ui.FirmwareUpgradeActivity;
import com.alrino.audio.ui.HomeActivity;
import com.alrino.audio.ui.LoginActivity;
import com.alrino.audio.ui.MoreSettingActivity;
import com.alrino.audio.ui.UserInfoActivity;
import com.alrino.audio.ui.base.BaseActivity;

import app.event.EventMessage;

import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.model.DeviceState;
import app.model.EqMode;
import app.model.EqPreset;
import app.model.UpgradeError;

import app.device.DeviceModel;
import app.callback2.DownloadCallback;
import app.device.EqInfoListener;
import app.device.EqModelImpl;
import app.device.FirmwareUpgradeModelImpl;
import app.device.UiInfoListener;
import app.device.MultiActionCallback;
import app.device.CallbackDispatcher;
import app.device.ResultListener;
import app.device.ShutdownTimeCallback;
import app.device.ValueCallback;

import app.ui.listener.AvatarPickListener;
import app.ui.listener.AvatarUploadListener;
import app.ui.listener.NicknameInputListener;
import app.ui.listener.UpgradeStatusRunnable;

import app.callback.ActionCallback;

import app.dialog.CommonDialogCallback;

import app.devices.DeviceListFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dialog.TwoValueCallback;
import app.device.UpgradeCallback;
import app.widget.DismissListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.chauthai.swipereveallayout.SwipeRevealLayout.SwipeListener;

import api.internal.EventCallback;
import api.internal.ListenerHolder;
import api.internal.ListenerKey;

import location.ListenerBinder;
import location.LocationClient;

import app.firmware.SLFirmwareUpgradeModelImpl;
import app.bluetooth.FirmwareUpgrader;
import app.bluetooth2.AppLocationManager;
import app.scheduler.AppScheduler;
import app.navigation.ActivityNavigator;
import app.media.loader.AlarmPreferences;
import app.bluetooth2.LocationListener;
import app.bluetooth2.LocationManagerRef;
import org.greenrobot.eventbus.EventBus;
import app.bluetooth2.ManagerHolderB;
import app.task.ProgressTask;
import databinding.EqSettingsBinding;
import app.databinding.AlarmSettingBinding;
import app.action.ActionListener;

/**
 * Shared callback; {@code kind} selects which screen or model the call is meant for.
 */
public final class DispatchCallback implements CommonDialogCallback, OnRcspActionCallback, EqInfoListener, ActionCallback,
        TwoValueCallback, UpgradeCallback, OnResultCallbackListener, SwipeListener, DownloadCallback, DismissListener,
        EventCallback, Callback, SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the branch inside each callback. For example, 1 means location delivery in
     * notifyListener, the second upgrade model in onResponse and stop-adv logging in the Bluetooth
     * callbacks.
     */
    public final int kind;
    /**
     * Cast per branch without checks, so a kind paired with a target of another type fails with
     * ClassCastException when the callback fires.
     */
    public final Object target;

    /**
     * General form: the caller pairs a kind with the target that kind's branches cast to.
     */
    public DispatchCallback(int i_2, Object obj) {
        this.kind = i_2;
        this.target = obj;
    }

    /**
     * Same pairing with the arguments reversed, for a parcelable target. notifyListener kind 1
     * casts it to LocationResult.
     */
    public DispatchCallback(AbstractSafeParcelable abstractSafeParcelable, int i_2) {
        this.kind = i_2;
        this.target = abstractSafeParcelable;
    }

    /**
     * Fixes kind 0, the notifyListener branch that casts target to ListenerBinder.
     */
    public DispatchCallback(ListenerBinder registry) {
        this.kind = 0;
        this.target = registry;
    }

    public void notifyListener(Object object) {
        switch (this.kind) {
            case 0: {
                com.bumptech.glide.l_2 state = ((ListenerBinder) this.target).holder;
                ListenerKey key;

                // The flag write and key read happen together under the holder's lock. The
                // unregister call runs only after the lock is released.
                synchronized (state) {
                    state.a_4 = false;
                    key = ((ListenerHolder) state.c).key;
                }

                // With no key there is nothing to unregister.
                if (key != null) {
                    ((LocationClient) state.d).unregisterListener(key, 2441);
                }
                return;
            }
            case 1: {
                LocationManagerRef service = (LocationManagerRef) object;
                // Only the newest fix, the last in the list, is forwarded. For example, with 3
                // locations index 2 is sent. An empty result sends null to every listener.
                List list = ((LocationResult) this.target).getLocations();
                int i_2 = list.size();
                Location location = i_2 == 0 ? null : (Location) list.get(i_2 - 1);

                AppLocationManager hub = service.locationManager;
                SimpleLocation locationBean = location == null ? null : AppLocationManager.toSimpleLocation(location);

                // Each listener in the hub's set receives the same converted object.
                for (LocationListener listenerAction : (Set<LocationListener>) hub.listeners) {
                    listenerAction.onLocationUpdate(locationBean);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNoData() {
        // Kind 6 returns the device-find state to NORMAL, the counterpart of onConfirm's RINGING.
        // Kind 11 requests the auto-shutdown setting, and other kinds ignore the call.
        switch (this.kind) {
            case 6:
                ((DeviceFindActivity) this.target).viewModel.setDeviceState(DeviceState.NORMAL);
                return;
            case 11:
                ((MoreSettingActivity) this.target).viewModel.requestAutoShutdown();
                return;
            default:
                return;
        }
    }

    /**
     * The picker closed without a pick (kind 9); nothing is added.
     */
    @Override
    public void onCancel() {}

    /**
     * Kind 7: a band moved by the user shows the new gains and marks them unsaved.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // SeekBar passes fromUser as false for programmatic setProgress, so loading stored gains
        // into the sliders does not enable saving.
        if (fromUser) {
            EqSettingsActivity activity = (EqSettingsActivity) this.target;
            activity.showEqValues(EqSettingsActivity.readSliderGains(activity));
            ((EqSettingsBinding) activity.binding).tvSaveEq.setEnabled(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onReset() {
        ((EqModelImpl) this.target).applyEqMode(EqMode.fromMode(0));
    }

    @Override
    public void onStart() {
        // Kind 4 ignores the start. Every other kind assumes a FirmwareUpgradeActivity target and
        // posts status 2 through the scheduler, while onError posts 1 and onSuccess posts 0 with
        // the same runnable type.
        switch (this.kind) {
            case 4:
                return;
            default: {
                BaseActivity activity = (FirmwareUpgradeActivity) this.target;
                Logger.d(activity.tag, "onStartOTA");
                AppScheduler.INSTANCE.post(new UpgradeStatusRunnable(this, 2));
                return;
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        // Kind 4 drops progress values. Other kinds wrap each value in a ProgressTask posted to
        // the scheduler instead of acting in the callback.
        switch (this.kind) {
            case 4:
                return;
            default:
                AppScheduler.INSTANCE.post(new ProgressTask(progress, 5, this));
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Kinds 0 and 1 apply the same product-info handling to two model types, kind 2 handles
        // login, and any other kind handles the session check.
        switch (this.kind) {
            case 0:
                // Nothing changes unless the HTTP status is successful, the body is non-null and
                // its error code is 0.
                if (response.isSuccessful()) {
                    ProductInfoResponse body = (ProductInfoResponse) response.body();
                    if (body != null && body.getErrorCode() == 0) {
                        Logger.d("JLFirmwareUpgradeModelImpl", "getProductInfo " + body);
                        ProductInfo data = body.getData();
                        FirmwareUpgradeModelImpl model = (FirmwareUpgradeModelImpl) this.target;
                        // The product is stored even when data is null, which replaces any earlier
                        // value. Listeners run only for non-null data: the version string goes
                        // first, then the whole ProductInfo.
                        model.product = data;
                        if (data != null) {
                            UiInfoListener versionListener = model.stateListener;
                            if (versionListener != null) {
                                String firmwareVersion = data.getFirmwareVersion();
                                versionListener.onChanged(firmwareVersion);
                            }
                        }
                        if (data != null) {
                            UiInfoListener productListener = model.progressListener;
                            if (productListener != null) {
                                productListener.onChanged(data);
                            }
                        }
                    }
                }
                return;
            // Same steps as kind 0, applied to the other model's fields.
            case 1:
                if (response.isSuccessful()) {
                    ProductInfoResponse body = (ProductInfoResponse) response.body();
                    if (body != null && body.getErrorCode() == 0) {
                        Logger.d("SLFirmwareUpgradeModelImpl", "getProductInfo " + body);
                        ProductInfo data = body.getData();
                        SLFirmwareUpgradeModelImpl model = (SLFirmwareUpgradeModelImpl) this.target;
                        model.productInfo = data;
                        if (data != null) {
                            UiInfoListener versionListener = model.stateListener;
                            if (versionListener != null) {
                                String firmwareVersion = data.getFirmwareVersion();
                                versionListener.onChanged(firmwareVersion);
                            }
                        }
                        if (data != null) {
                            UiInfoListener productListener = model.productListener;
                            if (productListener != null) {
                                productListener.onChanged(data);
                            }
                        }
                    }
                }
                return;
            case 2:
                if (response.isSuccessful()) {
                    LoginResponse body = (LoginResponse) response.body();
                    if (body != null && body.getErrorCode() == 0) {
                        Activity activity = (LoginActivity) this.target;
                        // Finishing the login screen after starting HomeActivity takes it off the
                        // back stack.
                        ActivityNavigator.start(activity, HomeActivity.class);
                        activity.finish();
                    } else {
                        LoginActivity activity = (LoginActivity) this.target;
                        int requestCode = LoginActivity.REQUEST_CODE;
                        // The loading dialog is dismissed only while the activity is alive, since
                        // a destroyed activity no longer has its window.
                        if (!activity.isDestroyed()) {
                            activity.loadingDialog.dismiss();
                        }
                        // A null body is reported as a network error. Otherwise ResponseCode turns
                        // the error code into the dialog text.
                        if (body == null) {
                            com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
                            return;
                        }
                        activity.showErrorDialog(ResponseCode.getCodeString(activity, body.getErrorCode()));
                    }
                } else {
                    // A non-successful HTTP status gets the same treatment as a network failure.
                    LoginActivity activity = (LoginActivity) this.target;
                    int requestCode = LoginActivity.REQUEST_CODE;
                    if (!activity.isDestroyed()) {
                        activity.loadingDialog.dismiss();
                    }
                    com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
                }
                return;
            default: {
                if (response.isSuccessful()) {
                    CommonResponse body = (CommonResponse) response.body();
                    if (body != null) {
                        BaseActivity activity = ((AvatarUploadListener) this.target).activity;
                        int requestCode = UserInfoActivity.REQUEST_CODE;
                        Logger.d(activity.tag, "getLoginStatus = " + body.getErrorCode());
                        // Only error code 1003 in a successful body goes to forceLogout. Every
                        // other outcome, including other codes and null bodies, continues to the
                        // local logout below.
                        if (body.getErrorCode() == 1003) {
                            ManagerHolderB.INSTANCE.forceLogout();
                            return;
                        }
                    }
                }
                AvatarUploadListener listener = (AvatarUploadListener) this.target;
                // Local logout: broadcast EventMessage(1), clear the in-memory session, blank the
                // stored token, open the login screen, then finish the current and every tracked
                // activity.
                EventBus.getDefault().post(new EventMessage(1));
                UserSession loginState = UserSession.INSTANCE;
                loginState.loggedIn = false;
                loginState.token = "";
                AlarmPreferences.getInstance().putString("user_token", "");
                Activity activity = listener.activity;
                ActivityNavigator.start(activity, LoginActivity.class);
                activity.finish();
                // Iterating over a copy keeps the loop independent of changes to the live
                // collection while activities finish.
                for (Activity live : new java.util.ArrayList<>(ManagerHolderB.INSTANCE.activities)) live.finish();
                return;
            }
        }
    }

    @Override
    public void onResult(ArrayList list) {
        // Caps feedback images at 3 in total. With 2 held and 4 picked, count = min(4, 3 - 2) = 1.
        // With 3 or more held, count is 0 or less and nothing is added.
        int size = list.size();
        FeedbackActivity activity = (FeedbackActivity) this.target;
        int count = Math.min(size, 3 - activity.imagePaths.size());
        for (int i = 0; i < count; i++) {
            String path = ((LocalMedia) list.get(i)).getRealPath();
            activity.imagePaths.add(path);
            // Each added path is uploaded at once with its own AlarmPreferences callback. Previews
            // are refreshed once after the loop, even when nothing was added.
            activity.viewModel.uploadImage(path, new AlarmPreferences(this, path, 22));
        }
        activity.refreshImagePreviews();
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Product-info failures are only logged, login failures dismiss the dialog and show the
        // network error, and any other kind runs the same local logout as onResponse.
        switch (this.kind) {
            case 0:
                Logger.d("JLFirmwareUpgradeModelImpl", "getProductInfo error = " + error);
                return;
            case 1:
                Logger.d("SLFirmwareUpgradeModelImpl", "getProductInfo error = " + error);
                return;
            case 2: {
                LoginActivity activity = (LoginActivity) this.target;
                if (!activity.isDestroyed()) {
                    activity.loadingDialog.dismiss();
                }
                com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
                return;
            }
            default: {
                AvatarUploadListener listener = (AvatarUploadListener) this.target;
                EventBus.getDefault().post(new EventMessage(1));
                UserSession loginState = UserSession.INSTANCE;
                loginState.loggedIn = false;
                loginState.token = "";
                AlarmPreferences.getInstance().putString("user_token", "");
                Activity activity = listener.activity;
                ActivityNavigator.start(activity, LoginActivity.class);
                activity.finish();
                for (Activity live : new java.util.ArrayList<>(ManagerHolderB.INSTANCE.activities)) live.finish();
                return;
            }
        }
    }

    @Override
    public void onError(UpgradeError upgradeError) {
        // No kind check: any upgrade failure assumes a FirmwareUpgradeActivity target and posts
        // status 1.
        BaseActivity activity = (FirmwareUpgradeActivity) this.target;
        Logger.d(activity.tag, "onFail upgradeError = " + upgradeError);
        AppScheduler.INSTANCE.post(new UpgradeStatusRunnable(this, 1));
    }

    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 6:
                ((DeviceFindActivity) this.target).viewModel.setDeviceState(DeviceState.RINGING);
                return;
            case 8: {
                FactoryResetActivity activity_2 = (FactoryResetActivity) this.target;
                // The success text is shown right after the clear call, without waiting for any
                // result.
                activity_2.viewModel.clearPairRecords();
                com.bumptech.glide.d_2.K0(activity_2, activity_2.getString(R.string.clear_pairing_success));
                return;
            }
            case 12: {
                // The target is nested: a MultiActionCallback whose own target is the
                // AvatarPickListener holding the activity that moves to login.
                MultiActionCallback handler = (MultiActionCallback) this.target;
                ActivityNavigator.start(((AvatarPickListener) handler.target).activity, LoginActivity.class);
                ((AvatarPickListener) handler.target).activity.finish();
                return;
            }
            case 13: {
                UserInfoActivity activity_3 = ((NicknameInputListener) this.target).activity;
                int sdkInt = Build.VERSION.SDK_INT;
                ActivityResultLauncher launcher = activity_3.permissionLauncher;
                // From API 33, Android replaced broad storage read access with per-media
                // permissions, so READ_MEDIA_IMAGES is requested there and READ_EXTERNAL_STORAGE
                // below it.
                if (sdkInt >= 33) {
                    launcher.launch("android.permission.READ_MEDIA_IMAGES");
                } else {
                    launcher.launch("android.permission.READ_EXTERNAL_STORAGE");
                }
                return;
            }
            default:
                ((DeviceListFragment) this.target).requireActivity().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
        }
    }

    @Override
    public void onEqInfoUpdated(EqInfoEntity entity) {
        EqPreset preset = new EqPreset();
        preset.index = entity.getCustomIndex();
        // The preset always has 10 gain slots, and any slot past the entity's list stays 0. For
        // example, 8 gains leave slots 8 and 9 at 0.
        int[] gains = new int[10];
        for (int i = 0; i < entity.getGain().size(); i++) {
            gains[i] = (Integer) entity.getGain().get(i);
        }
        preset.gains = gains;
        preset.name = entity.getName();
        // The finished preset goes to fetchEq only when that listener is set.
        ResultListener listener = ((EqModelImpl) this.target).fetchEq;
        if (listener != null) {
            listener.onResult(preset);
        }
    }

    @Override
    public void onActionRequested() {
        // Same action path as ClickListener's non-zero kinds: the target is an ItemView, and its
        // listener runs only when set.
        ActionListener listener = ((ItemView) this.target).listener;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public void onDismiss() {}

    @Override
    public void onClosed(SwipeRevealLayout layout) {
        // Pairs with onOpened. A closed row shows and re-enables the add-alarm button that an open
        // row hides and disables.
        BaseActivity activity = (AlarmSettingActivity) this.target;
        ((AlarmSettingBinding) activity.binding).tvAddAlarm.setVisibility(View.VISIBLE);
        ((AlarmSettingBinding) activity.binding).tvAddAlarm.setEnabled(true);
    }

    @Override
    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Only kind 1 logs the error. It is dropped for other kinds.
        switch (this.kind) {
            case 1:
                Logger.d("DeviceManager", "stopAdvNotify onError");
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess() {
        // Only kind 10 reports success, posting status 0. Other kinds ignore it.
        switch (this.kind) {
            case 10: {
                BaseActivity activity = (FirmwareUpgradeActivity) this.target;
                Logger.d(activity.tag, "onSuccess");
                AppScheduler.INSTANCE.post(new UpgradeStatusRunnable(this, 0));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onPicked(int hour, int minute) {
        // Encodes the time as minutes since midnight, split into high and low bytes after a
        // leading 2. For example, 1:30 gives 90 and {2, 0, 90}, while 23:59 gives 1439 = 5 × 256 +
        // 159 and {2, 5, 159}.
        int minutes = hour * 60 + minute;
        DeviceModel deviceModel = ((MoreSettingActivity) this.target).viewModel.deviceModel;
        deviceModel.sendCommand(CommandBuilder.buildCustomCmd(new byte[]{2, (byte) (minutes >> 8 & 0xff), (byte) (minutes & 0xff)}),
                new ShutdownTimeCallback(deviceModel, minutes));
    }

    @Override
    public void onFileReady(File file) {
        // The target is a CallbackDispatcher whose owner is the upgrade model that runs the
        // transfer.
        SLFirmwareUpgradeModelImpl model = (SLFirmwareUpgradeModelImpl) ((CallbackDispatcher) this.target).owner;
        // A missing file is only logged, so no upgrade starts and no timeout is posted.
        if (!file.exists()) {
            Logger.d("SLFirmwareUpgradeModelImpl", "\u6587\u4ef6\u4e0d\u5b58\u5728");
        } else {
            Logger.d("SLFirmwareUpgradeModelImpl", "\u5347\u7ea7\u8def\u5f84\uff1a" + file.getPath());
            try {
                // otaFile is recorded first. The 10-second timeout is posted only after
                // startUpgrade returns, so an exception skips it and is only printed.
                model.otaFile = file;
                ((FirmwareUpgrader) model.upgrader).startUpgrade(model, file);
                AppScheduler.INSTANCE.postDelayed((Runnable) model.timeoutTask, 10000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOpened(SwipeRevealLayout layout) {
        BaseActivity activity = (AlarmSettingActivity) this.target;
        ((AlarmSettingBinding) activity.binding).tvAddAlarm.setVisibility(View.INVISIBLE);
        ((AlarmSettingBinding) ((AlarmSettingActivity) this.target).binding).tvAddAlarm.setEnabled(false);
    }

    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Object object) {
        // Kind 1 logs stop-adv success, and kind 2 turns an ADV info reply into battery levels.
        switch (this.kind) {
            case 1:
                Logger.d("DeviceManager", "stopAdvNotify onSuccess");
                return;
            case 2: {
                ADVInfoResponse info = (ADVInfoResponse) object;
                // A null reply produces no battery update.
                if (info != null) {
                    BatteryInfo battery = new BatteryInfo();
                    // Left earbud, right earbud and charging case quantities are copied, logged,
                    // then passed to batteryListener if it is set.
                    battery.setLeftBattery(info.getLeftDeviceQuantity());
                    battery.setRightBattery(info.getRightDeviceQuantity());
                    battery.setCaseBattery(info.getChargingBinQuantity());

                    DeviceModel deviceModelImpl = (DeviceModel) this.target;
                    Logger.d("DeviceModelImpl", "notifyBattery " + battery);
                    ValueCallback batteryListener = deviceModelImpl.batteryListener;
                    if (batteryListener != null) {
                        batteryListener.onResult(battery);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
