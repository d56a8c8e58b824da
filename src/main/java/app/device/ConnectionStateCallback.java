/*
 * Forwards connection events to one of two targets chosen by the type given at construction: type
 * 0 means a DeviceModel, any other value an EqModelImpl. SPP changes, and BLE changes for the EQ
 * model, reach notifyConnection only when the event's address matches the manager's current
 * device, with state 2 read as connected. For type 0, BLE changes are not compared here but handed
 * to the app scheduler as an EventRunnable tagged 4. Scan, profile and auth-finished events are
 * ignored.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.DeviceStateListener;
import app.event.EventRunnable;
import spp.SppConnection;
import app.scheduler.AppScheduler;

import com.alrino.audio.data.DeviceInfo;

public final class ConnectionStateCallback implements DeviceStateListener {

    public final int type;
    /**
     * Cast to DeviceModel or EqModelImpl according to type; a mismatched pair fails with
     * ClassCastException only when an event arrives.
     */
    public final Object target;

    public ConnectionStateCallback(int type, Object target){
        this.type = type;
        this.target = target;
    }
    @Override
    public void onScanFinished() {

    }

    @Override
    public void onDeviceStateChanged(SppConnection device, int state) {
        switch (type){
            case 0 :
                DeviceInfo info = DeviceManagerHolder.manager.getCurrentDeviceInfo();
                if(info!=null){
                    // SPP events are matched on the classic MAC, while the BLE handler below
                    // matches against getBleMac.
                    if(device.getMac().equals(info.getMac())){
                        ((DeviceModel) target)
                                .notifyConnection(state==2);
                    }
                }
                break;
            default:
                info = DeviceManagerHolder.manager.getCurrentDeviceInfo();
                if(info!=null){
                    if(device.getMac().equals(info.getMac())){
                        ((EqModelImpl) target)
                                .notifyConnection(state==2);
                    }
                }
        }
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int state) {
        switch (type){
            case 0 :
                AppScheduler.instance.execute(
                        new EventRunnable(this,state,
                                device,4));
                break;
            default:
                DeviceInfo info = DeviceManagerHolder.manager.getCurrentDeviceInfo();
                if(info!=null) {
                    // A BLE event for any other device, or with no current device, is dropped
                    // silently.
                    if(device.getAddress().equals(info.getBleMac())) {
                        ((EqModelImpl) target)
                                .notifyConnection(state==2);
                    }
                }
        }
    }
    @Override
    public void onProfilesReady() {

    }

    @Override
    public void onAuthStarted() {
        switch (type) {
            // For type 0 only the null check on the target runs, since getClass throws on null;
            // control then falls through to the default return.
            case 0:
                ((DeviceModel) target).getClass();
            default:
                return;
        }
    }

    @Override
    public void onProfilesLost() {

    }

    @Override
    public void onAuthFinished() {

    }
}
