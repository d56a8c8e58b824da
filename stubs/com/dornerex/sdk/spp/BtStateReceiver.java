// Stands in for the SPP upgrade SDK's Bluetooth state receiver: adapter off, or the upgrade device's link dropping, ends the session.
package com.dornerex.sdk.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.bluetooth.SessionHolder;

public final class BtStateReceiver extends BroadcastReceiver {

    public final SessionHolder holder;
    public volatile String address;
    public volatile BluetoothDevice currentDevice;

    /** Registers itself with the application context. */
    public BtStateReceiver(Context context, SessionHolder holder) {
        this.holder = holder;
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.getApplicationContext().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean lost;
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            lost = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF;
        } else {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            lost = device != null && (device.equals(currentDevice) || device.getAddress().equalsIgnoreCase(address));
        }
        if (lost) holder.session.handleMessage(0, null);
    }
}
