/*
 * Turns observed values into actions on an EqModelImpl, with eventType choosing the handling: 0
 * treats the value as a RemoteEqSetting, anything else as an Integer spatial-audio mode. A setting
 * with mode below 32 becomes a preset of its first ten gains, is saved as the checked EQ and is
 * passed to fetchEq if that is set. A mode of 32 or more instead reapplies the locally checked EQ,
 * except that when registered is set the update is swallowed and the flag cleared. Spatial modes
 * are matched against SpatialAudioMode values and sent to dataListener.
 */
package app.device;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.models.RemoteEqSetting;

import app.util.Logger;

import app.model.SpatialAudioMode;
import app.model.DeviceConnectionState;
import app.model.EqMode;
import app.model.EqPreset;

import app.bluetooth2.DeviceManagerHolder;
import app.dispatch.DispatchCallback;

public final class EqObserver implements Observer {

    public final EqModelImpl model;
    public final int eventType;

    public EqObserver(EqModelImpl model, int event){
        this.eventType = event;
        this.model = model;
    }

    @Override
    public void onChanged(Object value) {
        switch (eventType){
            case 0 :
                // 远端 EQ 设置
                RemoteEqSetting setting = (RemoteEqSetting) value;
                model.getClass();//用于空指针检测
                if (null == setting) return;
                Logger.log("EqModelImpl", "dealRemoteEqSetting " + setting);

                // Modes 0 to 31 are built-in presets named through EqMode; anything higher goes to
                // the local-selection branch below.
                if (setting.getMode() < 32) {
                    EqPreset preset = new EqPreset();
                    preset.index = setting.getMode();
                    preset.name = EqMode.fromMode(setting.getMode()).getName();

                    // Only the first ten gains are copied; a gains array shorter than ten throws
                    // ArrayIndexOutOfBoundsException.
                    int[] gains = new int[10];
                    for (int i = 0; i < 10; i++) {
                        gains[i] = setting.getGains()[i];
                    }
                    preset.gains = gains;

                    // For this device type, modes 1 and 2 replace the reported gains with fixed
                    // tables.
                    if(DeviceManagerHolder.manager.getCurrentDeviceType() == DeviceConnectionState.DOPE_1){
                        if(setting.getMode() == 1){
                            preset.gains = new int[]{-1,6,5,1,-1,-2,-3,-4,0,0};
                        }
                        if(setting.getMode() == 2){
                            preset.gains = new int[]{0,1,2,-1,-1,2,0,-1,1,0};
                        }
                    }

                    model.saveEqChecked(setting.getMode());

                    if (null != model.fetchEq) {
                        model.fetchEq.onResult(preset);
                    }
                } else {
                    // Clearing the flag means only one update is skipped each time it is set.
                    if(model.registered){
                        model.registered = false;
                        return;
                    }
                    int checkIndex = EqModelImpl.getEqChecked();
                    // A built-in index is applied directly; an index of 32 or more is fetched,
                    // with DispatchCallback tag 3 taking the result.
                    if (checkIndex < 32) {
                        model.applyEqMode(EqMode.fromMode(checkIndex));
                    } else {
                        model.fetchEq(checkIndex, new DispatchCallback(3, model));
                    }
                }
                break;
            default :
                Integer mode = ( Integer) value;
                model.getClass();//用于空指针检测
                if (null == mode) return;
                // Stays OFF when no value matches the mode.
                SpatialAudioMode spatial = SpatialAudioMode.OFF;
                for(SpatialAudioMode _spatial : SpatialAudioMode.values()){
                    if (_spatial.value == mode){
                        spatial = _spatial;
                        break;
                    }
                }
                Logger.log("EqModelImpl", "dealSpatialAudioMode " + spatial);
                if (null != model.dataListener){
                    model.dataListener.onResult(spatial);
                }
        }
    }
}
