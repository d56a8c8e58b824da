/*
 * Builds the key-assignment view for the connected device and tracks its disconnection.
 * applyKeySettings turns a map from key-slot codes to function command values into a UiInfo and
 * pushes it to settingsListener. requestKeySettings asks the device for its key settings over the
 * comm manager. Constructing an instance registers it with DeviceManager. On disconnect, both the
 * SPP and BLE paths unregister the comm manager's callbacks for codes 34 and 5, drop the manager
 * and report false to connectionListener.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.alrino.audio.data.UiInfo;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.DeviceStateListener;
import app.model.KeyFunctionCommand;
import spp.SppConnection;
import app.model.DeviceConnectionState;
import app.model.KeyPressType;
import app.model.KeyFunction;
import app.util.Logger;
import app.viewmodel.UiInfoObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Key settings model implementation class
 */
public final class KeySettingModelImpl implements DeviceStateListener {

    public UiInfoListener connectionListener;

    public UiInfoListener settingsListener;

    /**
     * Null after any disconnect; requestKeySettings sends nothing while it is null.
     */
    public DefaultDeviceCommManager commManager;

    public KeySettingModelImpl() {
        DeviceManager.addListener(this);
    }

    @Override
    public void onDeviceStateChanged(SppConnection info, int state) {
        if (state == 0) {
            // Only the current device's SPP disconnect counts, and the listener hears false before
            // the callbacks are removed.
            if (info.getAddress().equals(DeviceManagerHolder.manager.currentDeviceMac)) {
                if (connectionListener != null) {
                    ((UiInfoObserver) connectionListener).onChanged(Boolean.FALSE);
                }
                if (commManager != null) {
                    // Unregistering must happen before the field is cleared, since afterwards the
                    // manager can no longer be reached from here.
                    commManager.unregisterResponseCallable((byte) 34);
                    commManager.unregisterDeviceInfoCallback((byte) 5);
                    commManager.unregisterNotificationCallback((byte) 5);
                    commManager = null;
                }
            }
        }
    }

    @Override
    public void onAuthStarted() {
    }

    @Override
    public void onAuthFinished() {
    }

    public void applyKeySettings(Map configData) {
        // A null or empty map, or no current device type, returns before settingsListener is told
        // anything.
        if (configData == null || configData.isEmpty()) return;
        Logger.log("KeySettingModelImpl", configData.toString());
       
        UiInfo uiInfo = new UiInfo();
        if (DeviceManagerHolder.manager.getCurrentDeviceType() == null) return;

        // Set supported key actions
        ArrayList<KeyPressType> pressTypes = new ArrayList<>();
        // Every press type is offered, in enum declaration order.
        for (KeyPressType type : KeyPressType.values()) {
            pressTypes.add(type);
        }
        uiInfo.setUiActionList(Collections.unmodifiableList(pressTypes));

        // Set supported functions
        ArrayList<KeyFunction> functions = new ArrayList<>();
        for (KeyFunction function : KeyFunction.values()) {
            functions.add(function);
        }

        // The copy is a plain ArrayList, so remove works; removing from the unmodifiable view
        // would throw UnsupportedOperationException.
        ArrayList<KeyFunction> readOnlyList = new ArrayList<>(Collections.unmodifiableList(functions));
        readOnlyList.remove(KeyFunction.ACTIVATE_SPATIAL_AUDIO);

        // Set function list
        uiInfo.setUiFunctionList(readOnlyList);

        // Map each key to its click function
        for (Integer key : (Set<Integer>) configData.keySet()) {
            Integer value = (Integer) configData.get(key);
            // A null key or value abandons the whole update, including slots already set; checking
            // before the switch also avoids unboxing a null key.
            if (key == null || value == null) return;
            // Odd codes set left-side slots and even codes set right-side slots: 1/2 single, 3/4
            // double, 5/6 triple, 9/10 quadruple, 7/8 long press. Other codes are ignored, so {1:
            // v, 8: w} sets only left single and right long press.
            switch (key) {
                case 1:
                    uiInfo.setLeftOneClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 3:
                    uiInfo.setLeftTwoClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 5:
                    uiInfo.setLeftThreeClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 9:
                    uiInfo.setLeftFourClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 7:
                    uiInfo.setLeftLongClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 2:
                    uiInfo.setRightOneClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 4:
                    uiInfo.setRightTwoClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 6:
                    uiInfo.setRightThreeClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 10:
                    uiInfo.setRightFourClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
                case 8:
                    uiInfo.setRightLongClickFunction(KeyFunctionCommand.toUiFunction(KeyFunctionCommand.fromValue(value)));
                    break;
            }
        }
        
        // Notify configuration result
        if (settingsListener != null) {
            ((UiInfoObserver) settingsListener).onChanged(uiInfo);
        }
    }

    public void requestKeySettings() {
        DeviceConnectionState connectionState = DeviceManagerHolder.manager.getCurrentDeviceType();
        // No current device type, any type other than 3, or a cleared comm manager sends nothing.
        if (connectionState == null) return;

        if (connectionState.getConnectionType() == 3 && commManager != null) {
            // commManager is cleared on disconnect, so no request is sent after that.
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireKeySettings());
        }
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int state) {
        // Unlike the SPP path, any BLE disconnect acts without checking the address, and the
        // callbacks are removed before the listener hears false.
        if (state == 0) {
            if (commManager != null) {
                commManager.unregisterResponseCallable((byte) 34);
                commManager.unregisterDeviceInfoCallback((byte) 5);
                commManager.unregisterNotificationCallback((byte) 5);
                commManager = null; 
            }
            if (connectionListener != null) {
                ((UiInfoObserver) connectionListener).onChanged(Boolean.FALSE);
            }
        }
    }

    @Override
    public void onScanFinished() {
		
	}

    @Override
    public void onProfilesReady() {}

    @Override
    public void onProfilesLost() {}
	
}
