/*
 * Adapts one ValueCallback result to one of DeviceController's LiveData fields, chosen by the mode
 * fixed at construction. The value is cast to the type that LiveData carries and sent with
 * postValue, so results may arrive on any thread.
 */
package app.viewmodel;

import app.device.ValueCallback;
import app.model.DualConnectState;

import com.alrino.audio.data.BatteryInfo;

public final class DeviceCallback implements ValueCallback {
    public final DeviceController viewModel;
    public final int mode;
    public DeviceCallback(DeviceController deviceController,int mode) {
        this.mode = mode;
        this.viewModel = deviceController;
    }
    @Override
    public final void onResult(Object obj) {
        switch (mode){
            case 1:
                // Each case casts before posting, so a value of the wrong type for the mode fails
                // with ClassCastException and nothing is posted.
                Integer integer = (Integer) obj;
                {
                    // The target LiveData must exist before the first result, or postValue on a
                    // null field throws. DeviceController creates connectedLiveData before wiring
                    // this callback with mode 2.
                    viewModel.switchData.postValue(integer);
                }
                break;
            case 2:
                Boolean bool = (Boolean) obj;
                {
                    viewModel.connectedLiveData.postValue(bool);
                }
                break;
            case 3:
                DualConnectState workMode = (DualConnectState)obj;
                viewModel.callbackData.postValue(workMode);
                break;
            case 4:
                DualConnectState oneDragTwo = (DualConnectState)obj;
                viewModel.statusData.postValue(oneDragTwo);
                break;
            case 5:
                DualConnectState sleepMode = (DualConnectState)obj;
                viewModel.modeData.postValue(sleepMode);
                break;
            // Any mode outside 1 to 5 lands here and is treated as a BatteryInfo for
            // batteryLiveData.
            default:
                BatteryInfo batteryInfo = (BatteryInfo)obj;
                {
                    viewModel.batteryLiveData.postValue(batteryInfo);
                }
                break;
        }
    }

}
