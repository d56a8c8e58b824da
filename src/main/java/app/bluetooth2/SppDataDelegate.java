/*
 * Feeds bytes received over SPP into the comm manager for parsing and logs received and written
 * bytes as hex.
 */
package app.bluetooth2;

import util.DensityUtils;
import app.util.Logger;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;

/**
 * 蓝牙数据回调
 */
public final class SppDataDelegate implements ABDevice.DataDelegate {
    public final DefaultDeviceCommManager commManager;

    public SppDataDelegate(DefaultDeviceCommManager commManager) {
        this.commManager = commManager;
    }

    @Override
    public void onReceiveData(byte[] data) {
        // Parsing happens before logging, so the hex conversion doesn't delay the manager.
        commManager.handleData(data);
        Logger.debug("DeviceManager", "onSppReceiveData " + DensityUtils.bytesToHex(data));
    }

    @Override
    public void onWriteData(byte[] data) {
        // Writes are only logged; nothing is passed to the comm manager.
        Logger.debug("DeviceManager", "onWriteData " + DensityUtils.bytesToHex(data));
    }

}
