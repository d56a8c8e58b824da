// Stands in for the RCSP SDK's file-browse operator: sends browse paths to the device.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.file_op.StartFileBrowseCmd;
import com.jieli.bluetooth.bean.parameter.StartFileBrowseParam;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.filebrowse.bean.PathData;
import com.jieli.filebrowse.interfaces.OperatCallback;

public class FileBrowseOperatorImpl {
    private final JL_BluetoothManager mManager;

    public FileBrowseOperatorImpl(JL_BluetoothManager manager) {
        this.mManager = manager;
    }

    /** Sends the path; data is a path already written as bytes, used instead of pathData when set. */
    public static void sendPathData(FileBrowseOperatorImpl operator, PathData pathData, byte[] data, OperatCallback callback) {
        PathData path = data != null ? PathData.build(data) : pathData;
        BluetoothDevice device = operator.mManager.getConnectedDevice();
        operator.mManager.sendCommandAsync(device, new StartFileBrowseCmd(new StartFileBrowseParam(path)), 2000, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice dev, CommandBase command) {
                if (callback == null) return;
                if (command.getStatus() == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(command.getStatus());
                }
            }

            @Override
            public void onErrCode(BluetoothDevice dev, BaseError error) {
                if (callback != null) callback.onError(error.getSubCode());
            }
        });
    }
}
