/*
 * Updates DeviceFindActivity when observed values change; kind tells which value this instance
 * watches and how to cast it. For a device value, it moves the map camera to the device position
 * when one is known, fills the location and time labels, and recomputes the distance. For a
 * find-info value, it sets the play state to RINGING if either side rings and to NORMAL otherwise.
 * Every other kind only recomputes the distance.
 */
package app.ui.listener;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.alrino.audio.data.DeviceFindInfo;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.DeviceFindActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.Logger;
import app.model.DeviceState;
import app.viewmodel.DeviceLocationViewModel;

/** Observer for DeviceFindViewModel.deviceLiveData and other live data changes in DeviceFindActivity */
public final class DeviceFindObserver
        implements Observer {
    public final DeviceFindActivity activity;
    /**
     * Chooses both the cast and the branch, so pairing a kind with a different observed type
     * throws ClassCastException. Kind 0 and values above 3 go to default.
     */
    public final int kind;

    public DeviceFindObserver(DeviceFindActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object data) {
        switch (this.kind) {
            case 1: {
                DeviceInfo device = (DeviceInfo) data;
                DeviceFindActivity activity = DeviceFindObserver.this.activity;

                // A null pair leaves the camera unmoved, but the labels below are still updated.
                Pair location = DeviceLocationViewModel.locationOf(device);
                if (location != null) {
                    double lat = (Double) location.first;
                    double lng = (Double) location.second;
                    activity.moveCamera(lat, lng);
                }

                // The labels read deviceLiveData again instead of the observed value, so they show
                // the view model's current device. A null value clears them to empty text.
                activity.binding.tvLocation.setText(
                        activity.viewModel.deviceLiveData.getValue()
                                == null
                                ? ""
                                : ((DeviceInfo)
                                activity.viewModel.deviceLiveData
                                        .getValue())
                                .getLocation());

                // getLastRecordTime is taken as epoch milliseconds by Date and formatted with the
                // pattern yyyy-MM-dd HH:mm in the default time zone.
                activity.binding.tvTime.setText(
                        activity.viewModel.deviceLiveData.getValue()
                                == null
                                ? ""
                                : new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm",
                                Locale.CHINA)
                                .format(
                                        new Date(
                                                ((DeviceInfo)
                                                        activity.viewModel
                                                                .deviceLiveData
                                                                .getValue())
                                                        .getLastRecordTime())));

                activity.updateDistance();
                return;
            }
            case 2: {
                DeviceFindInfo deviceFindInfo = (DeviceFindInfo) data;
                DeviceFindActivity activity = DeviceFindObserver.this.activity;

                Logger.log(
                        activity.className, "deviceFindInfo " + deviceFindInfo);
                // Either the left or the right state being RINGING is enough; only when neither
                // rings does the state become NORMAL.
                if (deviceFindInfo.getLeftState
                        (
                        )
                        == DeviceState.RINGING
                        || deviceFindInfo.getRightState
                        (
                        )
                        == DeviceState.RINGING) {
                    activity.updatePlayState(DeviceState.RINGING);
                } else {
                    activity.updatePlayState(DeviceState.NORMAL);
                }
                return;
            }
            case 3: {
                // Kind 3 and default perform the same single action.
                DeviceFindActivity activity = DeviceFindObserver.this.activity;
                activity.updateDistance();
                return;
            }
            default: {
                DeviceFindActivity activity = DeviceFindObserver.this.activity;
                activity.updateDistance();
                return;
            }
        }
    }
}
