// Stands in for the RCSP SDK's store of sent commands, matched to responses by device, opcode and sn.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandHelper {
    private static volatile CommandHelper instance;
    private final Map<String, CommandBase> mCommands = new ConcurrentHashMap<>();

    public static CommandHelper getInstance() {
        if (instance == null) {
            synchronized (CommandHelper.class) {
                if (instance == null) instance = new CommandHelper();
            }
        }
        return instance;
    }

    private static String key(BluetoothDevice device, int opCode, int sn) {
        return (device == null ? "" : device.getAddress()) + "#" + opCode + "#" + sn;
    }

    public void putCommandBase(BluetoothDevice device, CommandBase command) {
        if (command == null) return;
        mCommands.put(key(device, command.getId(), command.getOpCodeSn()), command);
    }

    public CommandBase getCommand(BluetoothDevice device, int opCode, int sn) {
        return mCommands.get(key(device, opCode, sn));
    }

    public CommandBase removeCommand(BluetoothDevice device, int opCode, int sn) {
        return mCommands.remove(key(device, opCode, sn));
    }

    public void clear(BluetoothDevice device) {
        String prefix = (device == null ? "" : device.getAddress()) + "#";
        for (String k : mCommands.keySet()) {
            if (k.startsWith(prefix)) mCommands.remove(k);
        }
    }
}
