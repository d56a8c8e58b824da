// Stands in for the RCSP SDK's per-opcode packet-to-command parser interface.
package com.jieli.bluetooth.interfaces.command;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface ICmdHandler {
    CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet);
}
