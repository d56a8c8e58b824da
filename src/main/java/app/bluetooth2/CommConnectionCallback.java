/*
 * Reacts to the SPP link of one device. When it comes up, a handler for device-info replies is
 * registered and a device-info request is sent through the comm manager, then status 2 is reported
 * to DeviceManager; when it goes down, status 0 is reported. Both reports carry the same
 * SppConnection object, so listeners can pair them.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

import spp.SppConnection;
import app.util.Logger;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;

/**
 * SPP 连接状态回调，连接后请求设备信息并通知 {@link DeviceManager}。
 */
public final class CommConnectionCallback implements ABDevice.ConnectionStateCallback {

    public final DeviceManager owner;

    public final DefaultDeviceCommManager commManager;

    public final SppConnection info;

    public final String mac;

    public CommConnectionCallback(DeviceManager owner, DefaultDeviceCommManager commManager, SppConnection info, String mac) {
        this.owner = owner;
        this.commManager = commManager;
        this.info = info;
        this.mac = mac;
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        Logger.info("DeviceManager", "mac = " + device.getAddress() + " onConnected");
        owner.getClass();
        Class handlerClass = MtuPayloadHandler.class;
        DeviceCommManager manager = this.commManager;
        // The handler is registered before the request below is sent, so a reply arriving right
        // away already has somewhere to go; 0xFF is passed both here and to the request.
        manager.registerDeviceInfoCallback((byte) 0xFF, handlerClass, new com.galvozo.devicemanager.DeviceInfoHandler(1, manager));
        DeviceInfoRequest deviceInfo = new DeviceInfoRequest((byte) 0xFF);
        manager.sendRequest(deviceInfo);
        DeviceManager.notifySppConnection(info, 2);
    }

    @Override
    public void onDisconnected() {
        // Logs the mac stored at construction, because this callback receives no device.
        Logger.info("DeviceManager", "mac = " + mac + " onDisconnected");
        owner.getClass();
        DeviceManager.notifySppConnection(info, 0);
    }

    @Override
    public void onReceiveAuthResult(ABDevice device, boolean result) { }

}
