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

import androidx.fragment.app.i1_2;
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
import device.VersionCallback;
import app.dialog.CommonDialog;
import app.dialog.OnItemPickedListener;
import loader.FragmentCallback;
import page.PageCallback;
import app.bluetooth2.ManagerHolderB;
import app.scheduler.AppScheduler;
import util.StringUtils;
import util.DensityUtils;
import upgrade.ErrorListener;
import ble.BleDevice;
import ble.BleTask;
import binding.AboutUsBinding;
import binding.MineBinding;
import binding.RegisterBinding;
import j0.f1_2;
import j0.u0_2;
import r4.r_2;
import r4.l_2;
import r4.t_2;
import r4.u_2;

import com.galvozo.devicemanager.DeviceCommManager;
import com.doqaus.audio.R;
import com.google.android.exoplayer2.Format;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.impl.RcspAuth;
import com.alrino.audio.App;
import com.alrino.audio.data.DeviceFindInfo;
import com.alrino.audio.data.response.AppVersionBean;
import com.alrino.audio.ui.AboutUsActivity;
import com.alrino.audio.ui.DeviceFindActivity;
import com.alrino.audio.ui.FactoryResetActivity;
import com.alrino.audio.ui.RegisterActivity;

import f4.j_2;

import g4.q_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import z3.x0_2;

/**
 * One object serves many callback interfaces. The kind set at construction picks the branch in
 * methods that switch on it, and target is cast to a different type in each branch. A kind paired
 * with the wrong target type fails with ClassCastException on first use.
 */
public final class ResetObserver implements f0.b_2, p5.i_2, p5.d_2, g4.c_2, t_2, d4.i_2, RcspAuth.IRcspAuthOp,
        DeviceCommManager.DeviceCommDelegate, Observer, OnItemPickedListener, ValueCallback, v7.d_2 {

    /**
     * Only 8, 13, 14, 18, 19 and 20 are tested; any other value takes each method's default
     * branch.
     */
    public final int kind;
    public final Object target;

    public ResetObserver(int type, Object obj) {
        kind = type;
        target = obj;
    }

    @Override
    public final void a() {
        ((i1_2) target).a();
    }

    @Override
    public final void b(Object value) {
        switch (kind) {
            case 19:
                DeviceUpgradeModel model = (DeviceUpgradeModel) target;
                Boolean success = (Boolean) value;
                // Unboxing success throws if the Boolean is null.
                model.getClass();
                Object obj1 = model.target;
                if (success) {
                    DeviceSettingsFragment fragment = (DeviceSettingsFragment) obj1;
                    String deviceName = fragment.o(R.string.modify_device_name_success_tip);
                    String sureBtnName = fragment.o(R.string.to_connect);
                    CommonDialog dialog = fragment.confirmDialog;
                    // The confirm dialog has no cancel button, only the connect action.
                    if (!dialog.r()) {
                        MultiActionCallback callback = new MultiActionCallback(11, model);
                        dialog.callback = callback;
                        dialog.showCancel = false;
                        dialog.okText = sureBtnName;
                        dialog.message = deviceName;
                        dialog.b0(fragment.k(), fragment.V);
                    }
                } else {
                    DeviceSettingsFragment fragment = (DeviceSettingsFragment) obj1;
                    com.bumptech.glide.d_2.M0(fragment.l(), fragment.o(R.string.modify_device_name_failed));
                }
                break;
            default:
                ((DeviceLocationViewModel) target).locationLiveData.postValue((DeviceFindInfo) value);
                break;
        }
    }

    @Override
    public final void c(Object target) {
        j_2 j = (j_2) target;
        j.e((Exception) this.target);
    }

    @Override
    public final void onToggled(boolean enabled) {
        switch (kind) {
            case 20:
                FragmentCallback fragmentCallback = (FragmentCallback) target;
                fragmentCallback.getClass();
                if (enabled) {
                    DeviceListFragment fragment = (DeviceListFragment) fragmentCallback.owner;
                    fragment.X(new Intent(fragment.T(), DeviceFindActivity.class));
                }
                break;
            default:
                PageCallback pageCallback = (PageCallback) target;
                pageCallback.getClass();
                if (enabled) {
                    MineFragment fragment = (MineFragment) pageCallback.owner;
                    fragment.X(new Intent(fragment.T(), DeviceFindActivity.class));
                }
                break;
        }
    }

    @Override
    public final long f(long position) {
        q_2 audioSink = (q_2) target;
        // Multiplies before dividing so no precision is lost; the product must fit in a long.
        // Example: 500000 × 48000 / 1000000 = 24000, then clamped to 0..j-1.
        return p5.a0_2.h((position * audioSink.e) / 1000000,
                0, audioSink.j - 1);
    }

    @Override
    public final int g(Object value) {
        Format format = (Format) target;
        l_2 renderer = (l_2) value;
        Pattern pattern = u_2.a;
        // Returns 1 or 0 for the check result, and -1 when the check throws r_2.
        try {
            return renderer.c(format) ? 1 : 0;
        } catch (r_2 exception) {
            return -1;
        }
    }

    @Override
    public final void h(Object next, p5.g_2 exception) {
        x0_2 listener = (x0_2) next;
        listener.getClass();
    }

    @Override
    public final void onResult(String value) {
        switch (kind) {
            case 18:
                RegisterActivity activity = (RegisterActivity) target;
                int state = RegisterActivity.INITIAL_STATE;
                activity.getClass();
                String tempStr = StringUtils.getCountryCode(activity, value);
                ((RegisterBinding) activity.binding).tvSelected.setText(StringUtils.getCountryName(activity, tempStr));
                activity.updateSubmitButton();
                break;
            default:
                MineFragment fragment = (MineFragment) target;
                int defaultIndex = MineFragment.DEFAULT_LANGUAGE_INDEX;
                boolean isChangedLanguage = false;
                String final_language = null;
                String final_country = null;

                // Each option sets both a language and a country. The Locale language constants
                // carry an empty country, and Locale has no Spanish constant, so "es"/"ES" are
                // written out.
                if (value.equals(fragment.o(R.string.language_zh))) {
                    final_language = Locale.CHINESE.getLanguage();
                    final_country = Locale.CHINESE.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.o(R.string.language_en))) {
                    final_language = Locale.ENGLISH.getLanguage();
                    final_country = Locale.ENGLISH.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.o(R.string.language_de))) {
                    final_language = Locale.GERMAN.getLanguage();
                    final_country = Locale.GERMAN.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.o(R.string.language_it))) {
                    final_language = Locale.ITALIAN.getLanguage();
                    final_country = Locale.ITALIAN.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.o(R.string.language_fr))) {
                    final_language = Locale.FRENCH.getLanguage();
                    final_country = Locale.FRENCH.getCountry();
                    isChangedLanguage = true;
                } else if (value.equals(fragment.o(R.string.language_es))) {
                    final_language = "es";
                    final_country = "ES";
                    isChangedLanguage = true;
                } else if (value.equals(fragment.o(R.string.language_jp))) {
                    final_language = Locale.JAPANESE.getLanguage();
                    final_country = Locale.JAPANESE.getCountry();
                    isChangedLanguage = true;
                }
                // This is a separate if, not another else-if, so follow_system wins if its text
                // equals another option. Empty strings are what get stored for it.
                if (value.equals(fragment.o(R.string.follow_system))) {
                    final_language = "";
                    final_country = "";
                    isChangedLanguage = true;
                }

                // An unmatched value saves nothing, but the activities below are still recreated.
                if (isChangedLanguage) {
                    com.bumptech.glide.d_2.j(fragment.T(), final_language, final_country);
                }
                ((MineBinding) fragment.binding).tvLanguage.setText(fragment.getCurrentLanguage());
                // Cleared before recreate() so recreated activities see the new value.
                App.enabled = false;
                ManagerHolderB manager = ManagerHolderB.INSTANCE;
                // Every activity in the holder's list is recreated, not only the current one, so
                // all screens reload their text.
                for (Activity type : (ArrayList<Activity>) manager.activities) {
                    type.recreate();
                }
                // The task runs 5000 ms after the recreates are queued, on the executor's handler.
                AppScheduler rename = AppScheduler.executor;
                BackgroundTask task = new BackgroundTask(0);
                ((Handler) rename.handler).postDelayed(task, 5000L);
                break;
        }
    }

    @Override
    public final void onDataLoaded(Object value) {
        switch (kind) {
            case 13:
                ErrorListener listener = (ErrorListener) target;
                Integer firmwareVersion = (Integer) value;
                listener.getClass();
                f1_2.m("SLFirmwareUpgradeModelImpl", "firmwareVersion-------------" + firmwareVersion);
                // Bits 16–23, 8–15 and 0–7 become major.minor.patch, e.g. 0x010203 gives "1.2.3";
                // bits above 23 are dropped. A null version keeps the earlier string, and the
                // callback still gets it.
                if (firmwareVersion != null) {
                    listener.currentVersion = ((firmwareVersion >> 16) & 0xff) + "." +
                            ((firmwareVersion >> 8) & 0xff) + "." +
                            (firmwareVersion & 0xff);
                }
                f1_2.m("SLFirmwareUpgradeModelImpl", "currentVersion-------------" + listener.currentVersion);
                VersionCallback callback = (VersionCallback) listener.versionCallback;
                if (callback != null) {
                    ((ContentObserver) callback).onVersion((String) listener.currentVersion);
                }
                break;
            case 14:
                AboutUsActivity activity = (AboutUsActivity) target;
                AppVersionBean.AppVersion appVersion = (AppVersionBean.AppVersion) value;
                int defaultZero = AboutUsActivity.DEFAULT_ZERO;
                activity.getClass();
                // Nothing on screen changes when the response or its versionNum is null.
                if (appVersion != null && appVersion.getVersionNum() != null) {
                    Context context = StringUtils.appContext;
                    PackageManager packageManager = context.getPackageManager();
                    int versionNum;
                    try {
                        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        versionNum = packInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        versionNum = 0;
                    }
                    // A newer remote version makes the label clickable and shows the available
                    // version with a trailing " >".
                    if (appVersion.getVersionNum().compareTo(String.valueOf(versionNum)) > 0) {
                        ((AboutUsBinding) activity.binding).tvVersion.setText(String.format(
                                activity.getString(R.string.available_version), appVersion.getVersionCode()) + " >");
                        ((AboutUsBinding) activity.binding).tvVersion.setClickable(true);
                        ((AboutUsBinding) activity.binding).tvVersion.setTextColor(activity.getColor(R.color.button_curtain_color));
                    } else {
                        ((AboutUsBinding) activity.binding).tvVersion.setClickable(false);
                        ((AboutUsBinding) activity.binding).tvVersion.setTextColor(activity.getColor(R.color.text_color));
                    }
                }
                break;
            default: {
                FactoryResetActivity activity = (FactoryResetActivity) target;
                Boolean flag = (Boolean) value;
                int resetState = FactoryResetActivity.RESET_STATE;
                activity.getClass();
                // Unboxing throws on null. Only false closes the screen.
                if (!flag) activity.finish();
                break;
            }
        }
    }

    public final boolean commitContentInternal(e8.b_2 inputContentInfo, int flags, Bundle opts) {
        View view = (View) target;
        // Flag bit 1 is the grant-read-URI-permission flag. Permission is asked for only on API
        // 25+ and only when the input method sets it.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            // If the grant fails, nothing is inserted and false is returned, so the caller falls
            // back to the wrapped connection.
            try {
                ((ContentInfo) inputContentInfo.b).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Object unwrapped = ((ContentInfo) inputContentInfo.b).getInfo();
            // Copies opts so the caller's Bundle is not changed when the extra is added.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) unwrapped);
        }
        ClipData clip = new ClipData(
                ((ContentInfo) inputContentInfo.b).getDescription(),
                new ClipData.Item(((ContentInfo) inputContentInfo.b).getContentUri()));

        h8.c_2 payload = new h8.c_2(clip, 2);
        Uri uri = ((ContentInfo) inputContentInfo.b).getLinkUri();
        ((j0.d_2) payload.b).c(uri);
        ((j0.d_2) payload.b).b(opts);

        Object performReceived = u0_2.h(view, ((j0.d_2) payload.b).a());
        // Handled only when u0_2.h returns null; any other result returns false.
        if (performReceived == null) {
            return true;
        }
        return false;
    }

    public final void l(d4.j_2 item) {
        switch (kind) {
            default:
                d5.h_2 row = (d5.h_2) item;
                d5.i_2 owner = (d5.i_2) target;
                owner.getClass();
                row.b = 0;
                row.d = null;
                owner.b.add(row);
                break;
            case 8:
                c5.j_2 buffer = (c5.j_2) item;
                c5.c_2 decoder = (c5.c_2) target;
                // The whole return of the item, plus the notify, runs under the lock on decoder.b.
                // notify() is only legal while holding it.
                synchronized (decoder.b) {
                    buffer.b = 0;
                    buffer.d = null;
                    // Stores at index h and then advances it, so h must stay below f.length.
                    decoder.f[decoder.h++] = buffer;
                    // Wakes one waiter only when c has entries.
                    if (!decoder.c.isEmpty() && decoder.h > 0) {
                        decoder.b.notify();
                    }
                }
                break;
        }
    }

    @Override
    public final boolean sendAuthDataToDevice(BluetoothDevice device, byte[] bytes) {
        return ((BluetoothOperationImpl) target).sendDataToDevice(device, bytes);
    }

    @Override
    public final void sendRequestData(byte[] data) {
        BleDevice delegate = (BleDevice) target;
        // Data is dropped without logging when there is no characteristic, no GATT or no data.
        if (delegate.characteristic != null && delegate.gatt != null && data != null) {
            f1_2.m("BleDevice", "writeCommonData " + DensityUtils.bytesToHex(data));
            BleTask commonTask = new BleTask(2, data, delegate.characteristic, null);
            // Queued as a write that waits for no response, then processNext() runs the queue.
            commonTask.needResponse = false;
            delegate.taskQueue.offer(commonTask);
            delegate.processNext();
        }
    }
}
