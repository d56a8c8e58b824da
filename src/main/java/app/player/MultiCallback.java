/*
 * One class implements several unrelated callback interfaces, and the kind number given to the
 * constructor picks the behavior inside methods that branch. HTTP log lines go to the app logger
 * under a fixed tag, and native library loads go straight to System.loadLibrary. BLE write results
 * are handed to BluetoothOperationImpl.a with all five arguments unchanged. getScore ranks codec
 * names one way for kind 26 and another way for the rest.
 */
package app.player;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.Observer;
import androidx.work.impl.model.WorkSpec;

import app.api.ApiClient;
import app.api.ApiService;
import app.core2.DebugLog;
import app.util.Logger;
import okhttp3.logging.HttpLoggingInterceptor;
import app.whitenoise.LoopMode;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.interfaces.JieLiLibLoader;
import com.jieli.bluetooth.interfaces.bluetooth.OnWriteDataCallback;

import java.util.UUID;
import java.util.regex.Pattern;

public final class MultiCallback implements HttpLoggingInterceptor.Logger, OnWriteDataCallback, JieLiLibLoader,
        com.jieli.jl_bt_ota.interfaces.JieLiLibLoader, Observer,
        ListenerSet.Event, ListenerSet.IterationFinishedEvent, DrmSessionManager.DrmSessionReference {
    /**
     * Fixed at construction; log, invoke(Object), getScore, onChanged and loadLibrary branch on
     * it, but in log and loadLibrary both branches act the same.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    public void log(String str) {
        switch (this.kind) {
            case 8:
                ApiService apiService = ApiClient.service;
                // Every line goes to Logger under the tag JiMaShiApi, whatever the kind.
                Logger.log("JiMaShiApi", str);
                return;
            default:
                ApiService apiService2 = ApiClient.service;
                Logger.log("JiMaShiApi", str);
                return;
        }
    }

    public Object get() {
        Object i = WorkSpec.WORK_INFO_MAPPER;
        return null;
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 21 to 23 forward to the matching DRM event dispatcher key callback. Any other kind
        // does nothing: its resource holder is a library-internal class that nothing creates.
        switch (this.kind) {
            case 21:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
            case 22:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
            case 23:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                return;
        }
    }

    public int getScore(Object obj) {
        switch (this.kind) {
            case 26:
                MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
                String str = codecInfo.name;
                // Kind 26: OMX.google or c2.android names score 1; otherwise
                // OMX.MTK.AUDIO.DECODER.RAW scores -1 below SDK 26 and 0 from SDK 26, e.g. -1 on
                // SDK 25; any other name scores 0.
                if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
                    switch (Util.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? 0 : -1) {
                        case -1:
                            return -1;
                        default:
                            return 0;
                    }
                }
                return 1;
            default:
                // Any other kind prefers only OMX.google names, so c2.android and the MTK decoder
                // both score 0 here.
                MediaCodecInfo codecInfo2 = (MediaCodecInfo) obj;
                return codecInfo2.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // The FlagSet is ignored; only the object is passed on.
        DebugLog.requireNull(obj);
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 10:
                Boolean value = (Boolean) obj;
                return;
            default:
                LoopMode loopMode = (LoopMode) obj;
                return;
        }
    }

    @Override
    public void loadLibrary(String str) {
        switch (this.kind) {
            case 6:
                // Takes a bare library name, so the platform maps it to the platform's library
                // file name and searches the app's native library paths.
                System.loadLibrary(str);
                return;
            default:
                System.loadLibrary(str);
                return;
        }
    }

    @Override
    public void onBleResult(BluetoothDevice bluetoothDevice, UUID uuid, UUID uuid2, boolean z, byte[] bArr) {
        BluetoothOperationImpl.a(bluetoothDevice, uuid, uuid2, z, bArr);
    }

    @Override
    public void release() {
    }
}
