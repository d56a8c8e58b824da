// Stands in for the RCSP SDK's Bluetooth helper.
package com.jieli.bluetooth.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.jieli.bluetooth.bean.BluetoothOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("MissingPermission")
public class BluetoothUtil {

    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && a.getAddress().equals(b.getAddress());
    }

    public static String printBtDeviceInfo(BluetoothDevice device) {
        return device == null ? "null" : device.getAddress();
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        return adapter.getRemoteDevice(address);
    }

    /** 0 when the option prefers BLE, 1 when it prefers SPP. */
    public static int getDeviceProtocol(BluetoothOption option, BluetoothDevice device) {
        // The device argument is ignored here; only the option's priority picks the protocol.
        return option == null ? 0 : option.getPriority();
    }

    public static boolean isUseBle(BluetoothOption option, BluetoothDevice device) {
        return getDeviceProtocol(option, device) == 0;
    }

    public static String getBluetoothMacAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getAddress();
    }

    /** "11:22:33:44:55:66" to six bytes. */
    public static byte[] addressCovertToByteArray(String address) {
        if (address == null) return null;
        return hexStringCovertToByteArray(address.replace(":", ""));
    }

    public static byte[] hexStringCovertToByteArray(String hex) {
        if (hex == null) return null;
        hex = hex.replace(":", "");
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /** Six bytes to "11:22:33:44:55:66". */
    public static String hexDataCovetToAddress(byte[] data) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(':');
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /** A random six-byte locally administered address. */
    public static byte[] getVirtualAddress() {
        byte[] addr = new byte[6];
        new Random().nextBytes(addr);
        addr[0] = (byte) ((addr[0] & 0xFC) | 0x02);
        return addr;
    }

    public static boolean isBleConnected(Context context, BluetoothDevice device) {
        if (context == null || device == null) return false;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }

    /** Bonded devices the system reports as connected (hidden BluetoothDevice.isConnected). */
    public static List<BluetoothDevice> getSystemConnectedBtDeviceList() {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.getBondedDevices() == null) return list;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            try {
                if ((Boolean) BluetoothDevice.class.getMethod("isConnected").invoke(device)) list.add(device);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // not reported by this platform
            }
        }
        return list;
    }
}
