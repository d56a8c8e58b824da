/*
 * Bundles many unrelated callbacks into one class. The constructor stores an int kind and a target
 * object, and each interface method casts target to the type it needs before acting on its
 * argument. Methods that serve several callers switch on kind to pick a branch, and any unmatched
 * kind falls to the default branch; the remaining methods ignore kind. Each kind must therefore be
 * paired with a target of the matching type, or the cast throws ClassCastException. Both fields
 * are final, so an instance serves the one caller it was built for.
 */
package app.ime;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.os.CancellationSignal;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.SpecialEffectsAccess;
import androidx.lifecycle.Observer;

import app.viewmodel.ContentObserver;
import app.viewmodel.DeviceLocationViewModel;
import app.devices.BackgroundTask;
import app.devices.DeviceListFragment;
import app.devices.DeviceSettingsFragment;
import app.devices.MineFragment;
import app.device.DeviceUpgradeModel;
import app.device.MultiActionCallback;
import app.device.ValueCallback;
import app.device.UiInfoListener;
import app.dialog.CommonDialog;
import app.dialog.OnItemPickedListener;
import app.media.loader.ConnectionManager;
import app.bluetooth2.ManagerHolderB;
import app.scheduler.AppScheduler;
import util.StringUtils;
import util.DensityUtils;
import app.firmware.SLFirmwareUpgradeModelImpl;
import ble.BleDevice;
import ble.BleTask;
import databinding.AboutUsBinding;
import databinding.MineBinding;
import app.databinding.RegisterBinding;
import app.util.Logger;

import com.galvozo.devicemanager.DeviceCommManager;
import com.doqaus.audio.R;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.decoder.SimpleDecoderAccess;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.text.cea.CeaDecoderAccess;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.impl.RcspAuth;
import com.alrino.audio.App;
import com.alrino.audio.data.DeviceFindInfo;
import com.alrino.audio.data.response.AppVersionBean;
import com.alrino.audio.ui.AboutUsActivity;
import com.alrino.audio.ui.DeviceFindActivity;
import com.alrino.audio.ui.FactoryResetActivity;
import com.alrino.audio.ui.RegisterActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ResetObserver implements CancellationSignal.OnCancelListener, ListenerSet.IterationFinishedEvent, Consumer, DecoderOutputBuffer.Owner, RcspAuth.IRcspAuthOp,
        DeviceCommManager.DeviceCommDelegate, Observer, OnItemPickedListener, ValueCallback {

    /**
     * Branch selector; the shown switches test 8, 13, 14, 18, 19 and 20, and every other value
     * takes the default branch of the method called.
     */
    public final int kind;
    /**
     * Cast to a different type in each method, such as a view, fragment, decoder, exception or
     * stream metadata, depending on which callback is invoked.
     */
    public final Object target;

    public ResetObserver(int type, Object obj) {
        kind = type;
        target = obj;
    }

    @Override
    public final void onCancel() {
        // Ignores kind and passes target through uncast.
        SpecialEffectsAccess.cancel(target);
    }

    @Override
    public final void onResult(Object value) {
        // Kind 19 handles a rename result for a settings fragment; any other kind treats value as
        // a DeviceFindInfo for the location view model.
        switch (kind) {
            case 19:
                DeviceUpgradeModel model = (DeviceUpgradeModel) target;
                Boolean success = (Boolean) value;
                model.getClass();
                // The model's own target is the settings fragment whose shared confirm dialog and
                // strings are used below.
                Object obj1 = model.target;
                if (success) {
                    DeviceSettingsFragment fragment = (DeviceSettingsFragment) obj1;
                    String deviceName = fragment.getString(R.string.modify_device_name_success_tip);
                    String sureBtnName = fragment.getString(R.string.to_connect);
                    CommonDialog dialog = fragment.confirmDialog;
                    // Skips the show when the shared dialog is already added, so a repeated
                    // success result doesn't add the same fragment twice.
                    if (!dialog.isAdded()) {
                        // The OK action goes to a MultiActionCallback of kind 11 built on the same
                        // model.
                        MultiActionCallback callback = new MultiActionCallback(11, model);
                        dialog.callback = callback;
                        // Only an OK button is shown, labelled with the to_connect text.
                        dialog.showCancel = false;
                        dialog.okText = sureBtnName;
                        dialog.message = deviceName;
                        dialog.show(fragment.getChildFragmentManager(), fragment.tag);
                    }
                } else {
                    DeviceSettingsFragment fragment = (DeviceSettingsFragment) obj1;
                    com.bumptech.glide.d_2.M0(fragment.getContext(), fragment.getString(R.string.modify_device_name_failed));
                }
                break;
            default:
                ((DeviceLocationViewModel) target).availableDevices.postValue((DeviceFindInfo) value);
                break;
        }
    }

    @Override
    public final void accept(Object target) {
        // The roles are reversed here: the argument is the dispatcher, and target is the exception
        // captured when this instance was built.
        DrmSessionEventListener.EventDispatcher j = (DrmSessionEventListener.EventDispatcher) target;
        j.drmSessionManagerError((Exception) this.target);
    }

    public final void onToggled(boolean enabled) {
        // Only enabled == true opens DeviceFindActivity; false does nothing. Kind 20 treats the
        // owner as a DeviceListFragment, and every other kind treats it as a MineFragment.
        switch (kind) {
            case 20:
                ConnectionManager fragmentCallback = (ConnectionManager) target;
                fragmentCallback.getClass();
                if (enabled) {
                    DeviceListFragment fragment = (DeviceListFragment) fragmentCallback.owner;
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached.
                    fragment.startActivity(new Intent(fragment.requireContext(), DeviceFindActivity.class));
                }
                break;
            default:
                ConnectionManager pageCallback = (ConnectionManager) target;
                pageCallback.getClass();
                if (enabled) {
                    MineFragment fragment = (MineFragment) pageCallback.owner;
                    fragment.startActivity(new Intent(fragment.requireContext(), DeviceFindActivity.class));
                }
                break;
        }
    }

    public final long timeUsToTargetTime(long position) {
        // Target is the stream metadata, and position is in microseconds; the result is a sample
        // index, with negative positions clamped to 0.
        FlacStreamMetadata audioSink = (FlacStreamMetadata) target;
        // Multiplies before dividing so no precision is lost; the product must fit in a long.
        // Example: 500000 × 48000 / 1000000 = 24000, then clamped to 0..totalSamples-1.
        return Util.constrainValue((position * audioSink.sampleRate) / 1000000,
                0, audioSink.totalSamples - 1);
    }

    public final int getScore(Object value) {
        // Target is the format being checked, and value must be a MediaCodecInfo.
        Format format = (Format) target;
        MediaCodecInfo renderer = (MediaCodecInfo) value;
        // Returns 1 or 0 for the check result, and -1 when the check throws DecoderQueryException.
        try {
            return renderer.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException exception) {
            return -1;
        }
    }

    @Override
    public final void invoke(Object next, FlagSet exception) {
        Player.Listener listener = (Player.Listener) next;
        listener.getClass();
    }

    @Override
    public final void onResult(String value) {
        // Kind 18 takes value as a picked country entry; every other kind takes it as a picked
        // language label.
        switch (kind) {
            case 18:
                RegisterActivity activity = (RegisterActivity) target;
                activity.getClass();
                // Turns the picked entry into a country code and the code back into a display name
                // for the text view, then re-evaluates the submit button.
                String tempStr = StringUtils.getCountryCode(activity, value);
                ((RegisterBinding) activity.binding).tvCountry.setText(StringUtils.getCountryName(activity, tempStr));
                activity.updateSubmitButton();
                break;
            default:
                MineFragment fragment = (MineFragment) target;
                boolean isChangedLanguage = false;
                String final_language = null;
                String final_country = null;

                // Labels come from localized resources, and the first match wins. Locale's
                // language-only constants carry an empty country, so for example Locale.GERMAN
                // gives "de" and "". Spanish is spelled out as "es"/"ES" because Locale has no
                // Spanish constant.
                if (value.equals(fragment.getString(R.string.language_zh))) {
                    final_language = Locale.CHINESE.getLanguage();
                    final_country = Locale.CHINESE.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.getString(R.string.language_en))) {
                    final_language = Locale.ENGLISH.getLanguage();
                    final_country = Locale.ENGLISH.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.getString(R.string.language_de))) {
                    final_language = Locale.GERMAN.getLanguage();
                    final_country = Locale.GERMAN.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.getString(R.string.language_it))) {
                    final_language = Locale.ITALIAN.getLanguage();
                    final_country = Locale.ITALIAN.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.getString(R.string.language_fr))) {
                    final_language = Locale.FRENCH.getLanguage();
                    final_country = Locale.FRENCH.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.getString(R.string.language_es))) {
                    final_language = "es";
                    final_country = "ES";
                    isChangedLanguage = true;
                } else if (value.equals(fragment.getString(R.string.language_jp))) {
                    final_language = Locale.JAPANESE.getLanguage();
                    final_country = Locale.JAPANESE.getCountry();
                    isChangedLanguage = true;
                }
                // Checked after the chain, so a follow_system label that equals a language label
                // would override it with empty strings.
                if (value.equals(fragment.getString(R.string.follow_system))) {
                    final_language = "";
                    final_country = "";
                    isChangedLanguage = true;
                }

                // An unmatched label skips the locale call, but the text refresh, recreation and
                // delayed task below still run.
                if (isChangedLanguage) {
                    com.bumptech.glide.d_2.j(fragment.requireContext(), final_language, final_country);
                }
                ((MineBinding) fragment.binding).tvCurrentLanguage.setText(fragment.getCurrentLanguage());
                App.enabled = false;
                app.core.ActivityLifecycleTracker manager = ManagerHolderB.INSTANCE;
                // Recreates every activity held by the tracker, rebuilding each with the current
                // configuration.
                for (Activity type : (ArrayList<Activity>) manager.activities) {
                    type.recreate();
                }
                AppScheduler rename = AppScheduler.executor;
                BackgroundTask task = new BackgroundTask(0);
                ((Handler) rename.handler).postDelayed(task, 5000L);
                break;
        }
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 13 reports a packed firmware version, kind 14 a server app version, and every other
        // kind a factory-reset result.
        switch (kind) {
            case 13:
                SLFirmwareUpgradeModelImpl listener = (SLFirmwareUpgradeModelImpl) target;
                Integer firmwareVersion = (Integer) value;
                listener.getClass();
                Logger.d("SLFirmwareUpgradeModelImpl", "firmwareVersion-------------" + firmwareVersion);
                if (firmwareVersion != null) {
                    // Packs three bytes into major.minor.patch, for example 0x010203 (66051)
                    // becomes "1.2.3"; bits above 24 are dropped. A null value keeps the previous
                    // currentVersion.
                    listener.currentVersion = ((firmwareVersion >> 16) & 0xff) + "." +
                            ((firmwareVersion >> 8) & 0xff) + "." +
                            (firmwareVersion & 0xff);
                }
                Logger.d("SLFirmwareUpgradeModelImpl", "currentVersion-------------" + listener.currentVersion);
                UiInfoListener callback = listener.versionListener;
                // The version listener is notified even when value was null, and then gets the
                // previous string, which may itself be null.
                if (callback != null) {
                    ((ContentObserver) callback).onChanged(listener.currentVersion);
                }
                break;
            case 14: {
                AboutUsActivity activity = (AboutUsActivity) target;
                AppVersionBean.AppVersion appVersion = (AppVersionBean.AppVersion) value;
                activity.getClass();
                // A null version or null version number leaves the text view unchanged.
                if (appVersion != null && appVersion.getVersionNum() != null) {
                    Context context = StringUtils.appContext;
                    PackageManager packageManager = context.getPackageManager();
                    int versionNum;
                    try {
                        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        // If the package lookup fails, versionNum becomes 0, so any positive
                        // server number counts as newer.
                        versionNum = packInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        versionNum = 0;
                    }
                    // The server number must parse as an int, or NumberFormatException propagates.
                    // For example, server "12" against installed 10 shows the available-version
                    // text with " >" and makes the text clickable in the accent color.
                    if (Integer.parseInt(appVersion.getVersionNum()) > versionNum) {
                        ((AboutUsBinding) activity.binding).tvVersionName.setText(String.format(
                                activity.getString(R.string.available_version), appVersion.getVersionCode()) + " >");
                        ((AboutUsBinding) activity.binding).tvVersionName.setClickable(true);
                        ((AboutUsBinding) activity.binding).tvVersionName.setTextColor(activity.getColor(R.color.button_curtain_color));
                    } else {
                        ((AboutUsBinding) activity.binding).tvVersionName.setClickable(false);
                        ((AboutUsBinding) activity.binding).tvVersionName.setTextColor(activity.getColor(R.color.text_color));
                    }
                }
                break;
            }
            default: {
                FactoryResetActivity activity = (FactoryResetActivity) target;
                Boolean flag = (Boolean) value;
                activity.getClass();
                // False closes the activity and true leaves it open; a null value would throw
                // NullPointerException on unboxing.
                if (!flag) activity.finish();
                break;
            }
        }
    }

    /**
     * Target is the view that receives the content. Flag bit 1 is
     * InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, and it is honoured only on API 25
     * and higher.
     */
    public final boolean commitContentInternal(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        View view = (View) target;
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                // Permission is requested before the clip is built, and a failure returns false,
                // so ContentInputConnection falls back to the wrapped connection.
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Object unwrapped = inputContentInfo.unwrap();
            // The bundle is copied, so the caller's bundle is not changed by the added entry.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            // On this path the extras also carry the platform info object under the androidx key.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) unwrapped);
        }
        // Requires a non-null inputContentInfo, because getDescription and getContentUri are
        // called on it unconditionally.
        ClipData clip = new ClipData(
                inputContentInfo.getDescription(),
                new ClipData.Item(inputContentInfo.getContentUri()));

        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
        ContentInfoCompat.Builder payload = new ContentInfoCompat.Builder(clip, 2);
        Uri uri = inputContentInfo.getLinkUri();
        payload.setLinkUri(uri);
        payload.setExtras(opts);

        // The call returns whatever the view's receivers left unconsumed, so null means the view
        // took all of it.
        Object performReceived = ViewCompat.performReceiveContent(view, payload.build());
        // Handled only when performReceiveContent returns null; any other result returns false.
        if (performReceived == null) {
            return true;
        }
        return false;
    }

    @Override
    public final void releaseOutputBuffer(DecoderOutputBuffer item) {
        // Kind 8 returns the buffer to a generic decoder; every other kind returns it to a
        // subtitle decoder.
        switch (kind) {
            default:
                // The subtitle decoder clears the buffer and returns it to its free list.
                CeaDecoderAccess.releaseOutputBuffer(target, (SubtitleOutputBuffer) item);
                break;
            case 8:
                // The decoder clears the buffer, returns it under its lock and wakes its decode
                // loop when input is waiting.
                SimpleDecoderAccess.releaseOutputBuffer((SimpleDecoder) target, item);
                break;
        }
    }

    @Override
    public final boolean sendAuthDataToDevice(BluetoothDevice device, byte[] bytes) {
        // Ignores kind and returns the result of the send call on the target.
        return ((BluetoothOperationImpl) target).sendDataToDevice(device, bytes);
    }

    @Override
    public final void sendRequestData(byte[] data) {
        BleDevice delegate = (BleDevice) target;
        // Data is dropped without logging unless the characteristic, the GATT handle and the data
        // are all non-null.
        if (delegate.characteristic != null && delegate.gatt != null && data != null) {
            Logger.d("BleDevice", "writeCommonData " + DensityUtils.bytesToHex(data));
            BleTask commonTask = new BleTask(2, data, delegate.characteristic, null);
            commonTask.needResponse = false;
            // The task is queued as type 2 with needResponse false, and the offer comes before
            // processNext so the new task is already in the queue when processing runs.
            delegate.taskQueue.offer(commonTask);
            delegate.processNext();
        }
    }
}
