/*
 * Routes clicks on DeviceFindActivity's controls by kind, reading and changing the activity's view
 * model, dialogs and binding. The sound button stops an active sound by setting the device state
 * to NORMAL. When nothing is playing, it checks for a connected current device before showing a
 * confirmation dialog whose callback goes back to the activity. The locate button first moves the
 * camera to the last known own position and then asks the view model for a fresh location. The
 * navigate button opens the map chooser at the device's coordinates.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.doqaus.audio.R;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.DeviceFindActivity;

import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.ManagerHolderA;
import app.common.MainThreadAction;
import app.dialog.MapChooserDialog;
import app.dialog.TitleDialog;
import app.dispatch.DispatchCallback;
import app.model.DeviceState;
import app.viewmodel.DeviceLocationViewModel;

/**
 * 设备页面点击事件统一监听器 (多用途)
 * <p>用于 DeviceFindActivity: kind=0 返回, kind=1 声音播放/停止, kind=2 刷新定位, kind=3 导航, kind=4 隐藏提示</p>
 */
public final class DeviceFindClickListener
        implements View.OnClickListener {
    public final DeviceFindActivity activity;
    /**
     * Values above 3 all land in the default branch.
     */
    public final int kind;

    public DeviceFindClickListener(DeviceFindActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                DeviceFindActivity activity = DeviceFindClickListener.this.activity;

                activity.finish();
                return;
            }
            case 1: {
                DeviceFindActivity activity = DeviceFindClickListener.this.activity;
                // The shared holder's playing flag decides the direction of the toggle: true stops
                // the sound, false tries to start it.
                if (ManagerHolderA.INSTANCE.playing) {
                    activity.viewModel.setDeviceState(DeviceState.NORMAL);
                } else {
                    DeviceInfo device = DeviceManagerHolder.manager.getCurrentDeviceInfo();
                    // A null device and a device reporting not connected take the same path.
                    if (!(device != null && device.isConnected())) {
                        String message = activity.getString(R.string.not_connected_device);
                        // Any Toast held in that static field is cancelled before the
                        // not-connected message is posted to the main looper.
                        Toast current = com.bumptech.glide.d_2.k;
                        if (current != null) {
                            current.cancel();
                        }
                        new Handler(Looper.getMainLooper())
                                .post(new MainThreadAction(activity, message, 0, 6));
                    } else {
                        TitleDialog helper = activity.playSoundDialog;
                        // The dialog object is reused. Requiring it to be not yet added avoids
                        // adding the same fragment twice, and requiring the activity to be resumed
                        // keeps it from being shown while the screen is not in front.
                        if (!helper.isAdded()
                                && activity.resumed) {
                            helper.iconRes =
                                    R.drawable.ic_warning;
                            helper.title =
                                    activity.getString(R.string.play_sound_hint_title);
                            helper.message =
                                    activity.getString(R.string.play_sound_hint);
                            // The dialog's confirm action is a DispatchCallback that holds the
                            // activity, so confirming goes back to the activity rather than to
                            // this listener.
                            helper.callback =
                                    new DispatchCallback(
                                            6, activity);
                            helper.show(
                                    activity.getSupportFragmentManager(),
                                    activity.className);
                        }
                    }
                }
                return;
            }
            case 2: {
                DeviceFindActivity activity = DeviceFindClickListener.this.activity;

                Pair last;
                DeviceLocationViewModel vm = activity.viewModel;
                // The LiveData is created here when missing. A new, empty holder yields a null
                // value, and the camera then stays where it is.
                if (vm.myLocation == null) {
                    vm.myLocation = new MutableLiveData();
                }
                if ((last = (Pair) vm.myLocation.getValue())
                        != null) {
                    activity.moveCamera((Double) last.first, (Double) last.second);
                }

                // A fresh location request is sent whether or not a previous position existed.
                activity.viewModel.startLocation();
                return;
            }
            case 3: {
                DeviceFindActivity activity = DeviceFindClickListener.this.activity;

                DeviceInfo device = (DeviceInfo) activity.viewModel.deviceLiveData.getValue();
                // A null pair from locationOf makes this click do nothing.
                Pair latNgLng = DeviceLocationViewModel.locationOf(device);
                if (latNgLng != null) {
                    double lat = (Double) latNgLng.first;
                    double lng = (Double) latNgLng.second;
                    MapChooserDialog dialog = activity.mapChooser;
                    if (!dialog.isAdded()
                            && activity.resumed) {
                        // The coordinates are written to the reused dialog before show, so it
                        // opens with the device's position from this click.
                        dialog.latitude = lat;
                        dialog.longitude = lng;
                        dialog.show(activity.getSupportFragmentManager(), activity.className);
                    }
                }
                return;
            }
            default: {
                DeviceFindActivity activity = DeviceFindClickListener.this.activity;
                // The control panel is made INVISIBLE, so it keeps its layout space while the
                // device list is shown.
                activity.binding.rvDeviceList.setVisibility(View.VISIBLE);
                activity.binding.clControl.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
