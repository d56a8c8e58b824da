// Stands in for the RCSP SDK's connection options (link priority, auth, BLE UUIDs, scan settings, file-browse hooks).
package com.jieli.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

import java.util.List;
import java.util.UUID;

public class BluetoothOption {
    /** Service and write characteristic of BLE links; the SPP service. */
    public static final UUID DEFAULT_BLE_SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID DEFAULT_BLE_WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID DEFAULT_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    /** 0: BLE, 1: SPP. */
    private int priority;
    private boolean useDeviceAuth = true;
    /**
     * These options are fixed in this stub and have only getters. The SDK's option lets them be
     * set.
     */
    private final boolean useMultiDevice = false;
    private final int bleScanStrategy = 0;
    private final int bleScanMode = 2;
    private final UUID bleServiceUUID = DEFAULT_BLE_SERVICE_UUID;
    private final UUID bleWriteUUID = DEFAULT_BLE_WRITE_UUID;
    private final UUID sppUUID = DEFAULT_SPP_UUID;
    /** The app browses no device files and reads no lyrics: no receivers. */
    private final FileBrowse fileBrowse = null;
    private final OnLrcCallback onLrcCallback = null;

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    public int getPriority() {
        return priority;
    }

    public BluetoothOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isUseDeviceAuth() {
        return useDeviceAuth;
    }

    public BluetoothOption setUseDeviceAuth(boolean useDeviceAuth) {
        this.useDeviceAuth = useDeviceAuth;
        return this;
    }

    public boolean isUseMultiDevice() {
        return useMultiDevice;
    }

    public int getBleScanStrategy() {
        return bleScanStrategy;
    }

    public int getBleScanMode() {
        return bleScanMode;
    }

    public UUID getBleServiceUUID() {
        return bleServiceUUID;
    }

    public UUID getBleWriteUUID() {
        return bleWriteUUID;
    }

    public UUID getSppUUID() {
        return sppUUID;
    }

    public FileBrowse getFileBrowse() {
        return fileBrowse;
    }

    public OnLrcCallback getOnLrcCallback() {
        return onLrcCallback;
    }

    @Override
    public String toString() {
        return "BluetoothOption{priority=" + priority + ", useDeviceAuth=" + useDeviceAuth + ", useMultiDevice=" + useMultiDevice + '}';
    }

    /** Receiver of file-browse events. */
    public interface FileBrowse {
        void onSdCardChange(List<?> list);

        void onFileDataReceive(byte[] data);

        void onFileReadStop(boolean isEnd);

        void OnFlayCallback(boolean success);

        void onFileReadFailed(int reason);

        void onBluetoothConnectionChange(BluetoothDevice device, int status);
    }

    /** Receiver of lyric events. */
    public interface OnLrcCallback {
        void onLrcDataReceive(byte[] data);

        void onLrcReadFailed(int reason);
    }
}
