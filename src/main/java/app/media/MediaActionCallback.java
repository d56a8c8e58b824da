/*
 * One callback object serves many unrelated events: dialogs, time pickers, swipe rows, EQ and
 * firmware-update events, HTTP calls, a response converter and a camera permission request. The
 * integer kind given at construction picks the branch inside methods that switch on it. The target
 * object is cast to the screen, fragment, listener or model that the branch acts on. A kind or
 * target that does not match the invoked method fails at the first cast with ClassCastException.
 * Results go outward only: activities show dialogs or finish, view models get commands, and HTTP
 * outcomes reach an ApiCallback as a body string or a failure code.
 */
package app.media;

import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import api.ApiCallback;

import app.device.DeviceModel;
import app.device.DeviceUpgradeModel;
import app.device.FirmwareUpgradeModelImpl;
import app.device.ResultCallback;
import app.device.TimedShutdownCallback;
import app.dialog.CommonDialogCallback;
import app.dialog.TwoValueCallback;
import app.devices.DeviceListFragment;
import app.devices.MineFragment;
import app.dispatch.DispatchCallback;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.basic.PictureCommonFragment;
import app.ui.listener.AvatarUploadListener;
import app.ui.listener.NicknameInputListener;
import app.viewmodel.DeviceController;
import app.viewmodel.UserCallback;
import app.viewmodel.WhiteNoisePlayViewModel;

import okio.BufferedSource;

import permission.ListDialogBuilder;

import java.nio.charset.StandardCharsets;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.AutoShutdownRequest;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.doqaus.audio.R;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.luck.picture.lib.service.ForegroundService;
import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.ResponseCode;
import com.alrino.audio.ui.AlarmSettingActivity;
import com.alrino.audio.ui.ChangePasswordActivity;
import com.alrino.audio.ui.EqSettingsActivity;
import com.alrino.audio.ui.FeedbackActivity;
import com.alrino.audio.ui.FirmwareUpgradeActivity;
import com.alrino.audio.ui.MoreSettingActivity;
import com.alrino.audio.ui.UserInfoActivity;
import com.alrino.audio.ui.WhiteNoisePlayNewActivity;

import retrofit2.Converter;

import app.databinding.AlarmSettingBinding;

import app.core2.DebugLog;

import util.DensityUtils;

import com.luck.picture.lib.utils.DateUtils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Response;

import okhttp3.internal.Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import app.util.Logger;

import app.model.EqMode;
import app.model.EqPreset;
import app.model.UpgradeError;


import paths.RootPathMapper;

import com.luck.picture.lib.permissions.PermissionResultCallback;

import permission.PermissionList;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;

import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.ValueOf;

import util.StringUtils;

import com.chauthai.swipereveallayout.SwipeRevealLayout.SwipeListener;

import androidx.work.WorkManager;


public final class MediaActionCallback implements PermissionResultCallback, ResultCallback, OnRcspActionCallback, IUpgradeCallback,
        TimeFormatter, UserCallback, SwipeListener, CommonDialogCallback, TwoValueCallback, okhttp3.Callback, Converter {

    public static MediaActionCallback instance;

    /** Log folder of the upgrade screen's log writer (kind 2). */
    public String logPath;

    /**
     * Branches used here are 3, 7, 9, 10, 11, 12, 14, 15, 16 and 19, and any other value takes
     * each switch's default branch. The same kind can mean different targets in different methods.
     * For example, kind 12 expects a MoreSettingActivity in both onNoData and onPicked, while kind
     * 9 expects an EqSettingsActivity.
     */
    public final int kind;

    /**
     * Methods that use it either switch on kind or cast it to one fixed type. The OTA methods
     * expect a FirmwareUpgradeModelImpl, the swipe methods expect an AlarmSettingActivity, and the
     * HTTP methods expect an ApiCallback.
     */
    public Object target;

    public MediaActionCallback(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    /**
     * Kind 19 starts with an empty insertion-ordered set as its target, and any other kind starts
     * with a String. A method that casts target to a screen type therefore needs the two-argument
     * constructor.
     */
    public MediaActionCallback(int kind) {
        this.kind   = kind;
        switch (kind) {
            case 19:
                this.target = new LinkedHashSet<>();
                break;
            default:
                this.target = "";
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object bean) {
        switch (kind) {
            case 7:
                CommonResponse commonResponse = (CommonResponse) bean;

                if (commonResponse.getErrorCode() == 0) {
                    ChangePasswordActivity activity = (ChangePasswordActivity) target;
                    activity.showResultDialog(new DeviceUpgradeModel(1, activity),
                            activity.getString(R.string.modify_password_success), true);
                } else {
                    ChangePasswordActivity activity = (ChangePasswordActivity) target;
                    // The dialog text comes from ResponseCode, which maps the server's error code
                    // to a message string.
                    activity.showResultDialog(null, ResponseCode.getCodeString(activity, commonResponse.getErrorCode()), false);
                }
                break;
            default:
                // Every kind other than 7 treats target as an AvatarUploadListener: it shows the
                // success message, then reloads the user info on the same activity.
                UserInfoActivity activity = ((AvatarUploadListener) target).activity;
                com.bumptech.glide.d_2.L0(activity, activity.getString(R.string.modify_avatar_success), true);

                ((AvatarUploadListener) target).activity.refreshUserInfo();
                break;
        }
    }

    @Override
    public final void onError() {
        switch (kind) {
            case 3:
                break;
            case 7:
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                activity.showResultDialog(null, activity.getString(R.string.modify_password_fail), false);
                break;
            default:
                com.bumptech.glide.d_2.M0(((AvatarUploadListener) target).activity,
                        ((AvatarUploadListener) target).activity.getString(R.string.modify_avatar_fail));
                break;
        }
    }

    @Override
    public final void onNothing() { }

    @Override
    public final void onNoData() {
        switch (kind) {
            case 9:
                EqPreset viewed = (EqPreset) ((EqSettingsActivity) target).viewModel.getCommonEq().getValue();
                // With no preset value the screen stays open. The kind 9 branch in onConfirm, by
                // contrast, always finishes.
                if (viewed != null) {
                    ((EqSettingsActivity) target).viewModel.eqSettingModel.sendEqInfo(viewed.index, EqMode.FREQUENCIES, viewed.gains);
                    ((EqSettingsActivity) target).finish();
                }
                break;
            case 12:
                ((MoreSettingActivity) target).viewModel.requestAutoShutdown();
                break;
            case 15:
                WhiteNoisePlayViewModel viewModel = ((WhiteNoisePlayNewActivity) target).viewModel;
                // cancels all scheduled work before the timer is reset
                WorkManager scheduler = WorkManager.getInstance(StringUtils.appContext);
                scheduler.cancelAllWork();
                // Both stored timer values are set to zero after the scheduled work is cancelled.
                viewModel.saveStopTimer(0L, 0L);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 9:
                EqSettingsActivity.applyEqGains((EqSettingsActivity) target,
                        EqSettingsActivity.readSliderGains((EqSettingsActivity) target));
                ((EqSettingsActivity) target).finish();
                break;
            case 10:
                ((FeedbackActivity) target).showImagePicker();
                break;
            case 11:
                ((FirmwareUpgradeActivity) ((DispatchCallback) target).target).finish();
                break;
            case 14:
                UserInfoActivity activity = ((NicknameInputListener) target).activity;
                ListDialogBuilder builder = new ListDialogBuilder(activity);
                List permissions = (List) builder.permissions;
                // The check keeps CAMERA from being listed twice if the builder's list already
                // holds it.
                if (!PermissionList.contains(permissions, "android.permission.CAMERA")) {
                    permissions.add("android.permission.CAMERA");
                }
                // This instance goes into the request wrapped in a DeviceUpgradeModel of kind 8.
                builder.request(new DeviceUpgradeModel(8, this));
                break;
            case 16:
                ((DeviceListFragment) target).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                break;
            default:
                ((MineFragment) target).requireContext().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
        }
    }

    @Override
    public void onClosed(SwipeRevealLayout swipeRevealLayout) {
        ((AlarmSettingBinding) ((AlarmSettingActivity) target).binding).tvAddAlarm.setVisibility(View.VISIBLE);
        ((AlarmSettingBinding) ((AlarmSettingActivity) target).binding).tvAddAlarm.setEnabled(true);
    }

    @Override
    public void onOpened(SwipeRevealLayout swipeRevealLayout) {
        ((AlarmSettingBinding) ((AlarmSettingActivity) target).binding).tvAddAlarm.setVisibility(View.INVISIBLE);
        ((AlarmSettingBinding) ((AlarmSettingActivity) target).binding).tvAddAlarm.setEnabled(false);
    }

    @Override
    public final void onPicked(int hour, int minute) {
        switch (kind) {
            case 12:
                DeviceController controller = ((MoreSettingActivity) target).viewModel;
                // The total is narrowed to a signed byte, so only totals up to 127 keep their
                // value. For example, 1 hour 30 minutes gives 90.
                byte shutdown_Time = (byte) (hour * 60 + minute);
                DeviceModel deviceModel = controller.deviceModel;
                DefaultDeviceCommManager commManager = deviceModel.commManager;
                // With no communication manager, no request is sent and the picked time is
                // dropped.
                if (commManager != null) {
                    commManager.sendRequest(new AutoShutdownRequest(shutdown_Time),
                            new TimedShutdownCallback(deviceModel, shutdown_Time));
                }
                break;
            default:
                ((WhiteNoisePlayNewActivity) target).viewModel.scheduleStop(hour * 60 * 60 + minute * 60);
                break;
        }
    }

    @Override
    public final void onError(BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError baseError) {
        Logger.log("EqModelImpl", "configEqInfo onError");
    }

    @Override
    public final void onSuccess(BluetoothDevice device, Object bean) {
        Logger.log("EqModelImpl", "configEqInfo onSuccess");
    }

    @Override
    public final void onStopOTA() {
        ((FirmwareUpgradeModelImpl) target).upgradeCallback.onSuccess();
    }

    @Override
    public final void onSuccess() { }

    @Override
    public final void onNeedReconnect(String s, boolean b) { }

    @Override
    public final void onCancelOTA() {
        ((FirmwareUpgradeModelImpl) target).upgradeCallback.onError(UpgradeError.UPGRADE_ERROR);
    }

    @Override
    public final void onProgress(int type, float progress) {
        ((FirmwareUpgradeModelImpl) target).upgradeCallback.onProgress(Math.round(progress));
    }

    @Override
    public final void onStartOTA() {
        ((FirmwareUpgradeModelImpl) target).upgradeCallback.onStart();
    }

    @Override
    public final void onError(BaseError error) {
        // The error's code and message are logged before the generic UPGRADE_ERROR is passed on,
        // because the upward callback does not receive them.
        Logger.log("JLFirmwareUpgradeModelImpl", "onError code = " + error.getCode() + " message = " +
                error.getMessage());
        ((FirmwareUpgradeModelImpl) target).upgradeCallback.onError(UpgradeError.UPGRADE_ERROR);
    }

    @Override
    public final String formatMinute(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    @Override
    public final String formatSecond(int value) {
        return "";
    }

    @Override
    public final String formatHour(int value) {
        return DebugLog.concat("", value);
    }

    @Override
    public final Object convert(Object value) throws IOException { return Optional.ofNullable(((Converter) target).convert((ResponseBody) value));
    }


    @Override
    public final void onResponse(Call call, Response response) {
        ApiCallback apiCallback = (ApiCallback) target;

        int code;
        if (response.isSuccessful()) {
            String bodyStr;

            try {
                ResponseBody responseBody = response.body();

                BufferedSource source = responseBody.source();

                try {
                    MediaType contentType = responseBody.contentType();

                    // The charset falls back to UTF-8 when the response has no content type or
                    // names no charset.
                    Charset charset = contentType == null ? null : contentType.charset(StandardCharsets.UTF_8);

                    // A byte-order mark at the start of the body, if present, decides the charset
                    // instead.
                    bodyStr = source.readString(Util.bomAwareCharset(source, charset == null ? StandardCharsets.UTF_8 : charset));
                } catch (Throwable cause) {
                    // The source is closed on failure too; an error while closing is attached to
                    // the original cause, which is then rethrown.
                    kotlin.io.CloseableKt.closeFinally(source, cause);
                    throw cause;
                }
                kotlin.io.CloseableKt.closeFinally(source, null);

                DebugLog.verify(com.blankj.utilcode.util.JsonUtils.formatJson(bodyStr));
                Object[] os = {"Request", null};
                com.bumptech.glide.c_2.H("");
                com.blankj.utilcode.util.LogUtils.log(3, "", os);
                // With no ApiCallback, the body is still read, closed and logged.
                if (apiCallback != null) {
                    apiCallback.onSuccess(bodyStr);
                }
            } catch (Exception exception) {
                if (apiCallback != null) {
                    exception.getMessage();
                    // -1 marks a local failure, which cannot collide with an HTTP status code.
                    apiCallback.onFail(-1);
                }
            }
        } else {
            // For example, a 404 response is logged with its message and reported as onFail(404).
            code = response.code();
            Object[] os = {"Request failed " + code + "_" + response.message()};
            com.bumptech.glide.c_2.H("");
            com.blankj.utilcode.util.LogUtils.log(6, "", os);
            if (apiCallback != null) { apiCallback.onFail(code); }
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
        Object[] os = { "Request failed " + exception.getMessage() };
        com.bumptech.glide.c_2.H("");
        com.blankj.utilcode.util.LogUtils.log(6, "", os);

        ApiCallback apiCallback = (ApiCallback) target;
        if (apiCallback != null) {
            exception.getMessage();
            apiCallback.onFail(-1);
        }
    }

    @Override
    public final void onDenied() {
        ((PictureCommonFragment) target).handlePermissionDenied(PermissionConfig.CAMERA);
    }

    @Override
    public final void onGranted() {
        PictureCommonFragment cameraUtils = (PictureCommonFragment) target;

        if (ActivityCompatHelper.isDestroy(cameraUtils.getActivity())) {
            return;
        }
        cameraUtils.onPermissionExplainEvent(false, null);

        SelectorProviders.getInstance().getSelectorConfig().getClass();

        Intent    obj = new Intent("android.media.action.IMAGE_CAPTURE");

        // This check runs before the foreground service starts, so nothing is left running when no
        // camera app is present.
        if (obj.resolveActivity(cameraUtils.getActivity().getPackageManager()) == null) {
            return;
        }
        cameraUtils.requireContext();
        SelectorProviders.getInstance().getSelectorConfig().getClass();
        // the foreground service keeps the process alive while the camera app is in front
        ForegroundService.startForegroundService(cameraUtils.requireContext(), SelectorProviders.getInstance().getSelectorConfig().isCameraForegroundService);
        Context context = cameraUtils.requireContext();
        SelectorConfig localPictureSelectionConfig = SelectorProviders.getInstance().getSelectorConfig();

        // An unset configured name gives an empty name. With isOnlyCamera, the configured name is
        // used as is; otherwise it gets the current time in milliseconds and an underscore as a
        // prefix, so repeated shots get distinct names.
        String fileDataFormat = TextUtils.isEmpty(localPictureSelectionConfig.outPutCameraImageFileName) ? "" :
                localPictureSelectionConfig.isOnlyCamera ? localPictureSelectionConfig.outPutCameraImageFileName :
                System.currentTimeMillis() + "_" + localPictureSelectionConfig.outPutCameraImageFileName;


        Uri photoUri;

        // On Q and later with no custom output folder, the photo is created as a media-store entry
        // instead of a file.
        if (com.luck.picture.lib.utils.SdkVersionUtils.isQ() && TextUtils.isEmpty(localPictureSelectionConfig.outPutCameraDir)) {
            String mimeType = localPictureSelectionConfig.cameraImageFormatForQ;

            Context appContext = context.getApplicationContext();

            String storageState = Environment.getExternalStorageState();
            String dateTaken = ValueOf.toString(System.currentTimeMillis());
            ContentValues contentValues = new ContentValues(3);
            // A missing name or a name without a dot gets a generated "IMG_" name. Otherwise the
            // extension is removed; for example, "shot.png" becomes "shot".
            if (TextUtils.isEmpty(fileDataFormat)) {
                contentValues.put("_display_name", DateUtils.getCreateFileName("IMG_"));
            } else if (fileDataFormat.lastIndexOf(".") == -1) {
                contentValues.put("_display_name", DateUtils.getCreateFileName("IMG_"));
            } else {
                int index = fileDataFormat.lastIndexOf(".");
                String substring = fileDataFormat.substring(index);
                String fileNameFormat = fileDataFormat;

                String displayName = fileNameFormat.replaceAll(substring, "");
                contentValues.put("_display_name", displayName);
            }

            // An empty format or a video format falls back to image/jpeg, because this path only
            // takes still images.
            contentValues.put("mime_type", TextUtils.isEmpty(mimeType) || mimeType.startsWith("video") ? "image/jpeg" : mimeType);

            if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                // The entry records the current time as its date taken and is filed under
                // DCIM/Camera.
                contentValues.put("datetaken", dateTaken);
                contentValues.put("relative_path", "DCIM/Camera");
            }

            // Mounted external storage gets the external image collection, and anything else gets
            // the internal one.
            if (storageState.equals("mounted")) {
                photoUri = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                photoUri = appContext.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
            }
            // If the insert returns null, cameraPath is left empty and the camera is not launched
            // further down.
            localPictureSelectionConfig.cameraPath = photoUri != null ? photoUri.toString() : "";
        } else {
            // Before Q, or when an output folder is set, a real file is created and its absolute
            // path becomes cameraPath.
            File tempFile = PictureFileUtils.createCameraFile(context, 1, fileDataFormat, localPictureSelectionConfig.cameraImageFormat,
                    localPictureSelectionConfig.outPutCameraDir);
            localPictureSelectionConfig.cameraPath = tempFile.getAbsolutePath();
            // The file is then mapped to a content URI under the authority of the package name
            // followed by ".luckProvider".
            RootPathMapper pathMapper = RootPathMapper.get(context, 0, context.getPackageName() + ".luckProvider");
            String canonicalPath;
            try {
                // The canonical path resolves links and relative segments so the prefix match
                // against roots below is reliable.
                canonicalPath = tempFile.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + tempFile);
            }
            // picks the configured root with the longest path that contains the file
            Map.Entry bestRoot = null;
            // For example, with roots "/x/files" and "/x/files/cam", a file in "/x/files/cam"
            // matches both, and the longer "/x/files/cam" wins.
            for (Map.Entry candidate : (Set<Map.Entry>) pathMapper.roots.entrySet()) {
                String rootPath = ((File) candidate.getValue()).getPath();
                if (RootPathMapper.isUnderRoot(canonicalPath, rootPath)
                        && (bestRoot == null || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                    bestRoot = candidate;
                }
            }
            // A file outside every configured root throws IllegalArgumentException, and the camera
            // is not launched.
            if (bestRoot == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains "
                        + canonicalPath);
            }
            String rootPath = ((File) bestRoot.getValue()).getPath();
            // The root and its separator are stripped; for example, root "/a/b" and file
            // "/a/b/c/d.jpg" give "c/d.jpg".
            String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                    : canonicalPath.substring(rootPath.length() + 1);
            // The root's name is fully encoded while the relative path keeps its slashes; for
            // example, name "cam" gives "cam/c/d.jpg".
            String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
            photoUri = new Uri.Builder().scheme("content").authority(pathMapper.authority).encodedPath(encodedPath).build();
        }

        if (photoUri != null) {
            SelectorProviders.getInstance().getSelectorConfig().getClass();
            // The output extra tells the camera app where to write the photo. The result returns
            // to the fragment under request code 909.
            obj.putExtra("output", photoUri);
            cameraUtils.startActivityForResult(obj, 909);
        }
    }
}
