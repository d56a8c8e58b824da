package app.device;

import androidx.lifecycle.Observer;

import com.alrino.audio.data.BatteryInfo;
import com.galvozo.devicemanager.models.DevicePower;

import app.model.DualConnectState;

/**
 * Observes one state value of the comm manager (link kinds 2 and 3) for a {@link DeviceModel} and
 * hands it to the model's listener for that value, as RcspEventCallback does for RCSP devices.
 * Kind 0 power, 1 ANC mode, 2 work mode, 3 one-drag-two, 4 sleep mode, 5 shutdown time.
 */
public final class DeviceEventObserver implements Observer {
    public final DeviceModel model;
    public final int kind;

    public DeviceEventObserver(DeviceModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Null values stop here, so no listener ever receives null and no cast below sees it.
        if (value == null) return;
        ValueCallback listener;
        Object result;
        switch (kind) {
            case 0:
                // Copies left, right and case power into a BatteryInfo, the type the battery
                // listener gets.
                DevicePower power = (DevicePower) value;
                BatteryInfo info = new BatteryInfo();
                info.setLeftBattery(power.getLeftPower());
                info.setRightBattery(power.getRightPower());
                info.setCaseBattery(power.getCasePower());
                listener = model.batteryListener;
                result = info;
                break;
            // Kinds 2 to 4 must arrive as a Byte; any other type throws ClassCastException at the
            // cast.
            case 2:
                listener = model.eqListener;
                result = DualConnectState.fromValue((Byte) value);
                break;
            case 3:
                listener = model.gainListener;
                result = DualConnectState.fromValue((Byte) value);
                break;
            case 4:
                listener = model.modeListener;
                result = DualConnectState.fromValue((Byte) value);
                break;
            case 5:
                listener = model.timedShutdownListener;
                // The value is passed on as received, with no conversion.
                result = value;
                break;
            default:
                // No listener of the model takes the ANC mode.
                return;
        }
        // Without a listener for this kind the value is dropped, not kept for a later listener.
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
