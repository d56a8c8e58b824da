/*
 * Reacts to LiveData updates and EQ list taps for one EqSettingsActivity. The mode field picks
 * which value type onChanged casts and which branch runs. Mode 2 fills the preset list, mode 3
 * shows one preset's gains, and mode 4 switches the spatial audio UI. Any other mode treats the
 * value as a start flag: it either asks the connected device for its EQ or closes the screen.
 * handleEqItem uses the same field, with mode 0 for a tap and any other mode for a long press.
 * Every branch reads and writes the activity's binding and viewModel directly, so both must exist
 * before a callback fires.
 */
package app.ui.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.doqaus.audio.R;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.alrino.audio.data.EqItem;
import com.alrino.audio.ui.EqSettingsActivity;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.eventbus.TextCallback;
import app.device.EqModelImpl;
import app.dialog.EditTextDialog;
import app.util.Logger;
import app.media.loader.AlarmPreferences;
import app.model.DeviceConnectionState;
import app.model.EqMode;
import app.model.EqPreset;
import app.rcsp.RcspEqCallback;
import app.model.SpatialAudioMode;

import java.util.ArrayList;
import java.util.List;

public final class EqSettingsCallback implements Observer {

    /**
     * Fixed at construction; it selects both the onChanged branch and the handleEqItem branch, so
     * one instance serves only one role.
     */
    public final int mode;
    public final EqSettingsActivity activity;

    public EqSettingsCallback(EqSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (mode) {
            case 3:
                final EqPreset eqPreset = (EqPreset) value;
                // Presets with index 0 to 2 leave the gain controls and reset icon disabled and
                // hidden; only higher indices enable them. Saving is disabled on every preset
                // change until the user edits again.
                boolean hasExtraBands = eqPreset.index > 2;
                activity.setControlsEnabled(hasExtraBands);
                activity.binding.ivReset.setVisibility(hasExtraBands ? View.VISIBLE : View.GONE);
                activity.binding.tvSaveEq.setEnabled(false);

                // The standard mode shows the fixed gains defined on EqMode.STANDARD instead of
                // the gains carried by the preset.
                if (eqPreset.index == EqMode.STANDARD.getValue()) {
                    activity.showEqValues(EqMode.STANDARD.getGains());
                } else {
                    activity.showEqValues(eqPreset.gains);
                }
                break;
            case 2:
                final List<EqItem> eqPresetItems = (List<EqItem>) value;
                Logger.debug(activity.className, "eqPresetItems == " + eqPresetItems);
                activity.presetAdapter.submitList(eqPresetItems);
                break;
            case 4:
                final SpatialAudioMode spatialMode = (SpatialAudioMode) value;
                if (spatialMode != SpatialAudioMode.OFF) {
                    // Turning spatial audio on clears every EQ check mark, but only when the list
                    // exists and is non-empty.
                    if (activity.viewModel.eqItemsLiveData != null && activity.viewModel.eqItemsLiveData.getValue() != null && !activity.viewModel.eqItemsLiveData.getValue().isEmpty()) {
                        // Copying gives setValue a new list instance, although the EqItem objects
                        // inside are the same ones and are changed in place.
                        List<EqItem> eqItemList = new ArrayList<>(activity.viewModel.eqItemsLiveData.getValue());
                        for (EqItem eqItem : eqItemList) {
                            eqItem.setChecked(false);
                        }
                        activity.viewModel.eqItemsLiveData.setValue(eqItemList);
                    }
                    // The mask covers the EQ area and the controls are disabled while a spatial
                    // mode is active.
                    activity.binding.vEqMask.setVisibility(View.VISIBLE);
                    activity.binding.ivSpatialAudioSwitch.setSelected(true);
                    activity.binding.llSpatialAudioMode.setVisibility(View.VISIBLE);
                    activity.binding.tvFixedMode.setSelected(spatialMode == SpatialAudioMode.FIXED);
                    activity.binding.tvHeadTracking.setSelected(spatialMode == SpatialAudioMode.HEAD_TRACKING);
                    activity.setControlsEnabled(false);
                } else {
                    // Switching off hides the mask and the mode row but does not re-enable the
                    // gain controls here.
                    activity.binding.ivSpatialAudioSwitch.setSelected(false);
                    activity.binding.llSpatialAudioMode.setVisibility(View.GONE);
                    activity.binding.vEqMask.setVisibility(View.GONE);
                }
                break;
            default:
                // Any mode other than 2, 3 or 4 expects a Boolean value.
                final Boolean isStart = (Boolean) value;
                // True starts an EQ read from the current device; false closes the screen.
                if (isStart) {
                    DeviceManager deviceManager = DeviceManagerHolder.manager;
                    activity.binding.vEqMask.setVisibility(View.GONE);
                    EqModelImpl eqModel = activity.viewModel.eqSettingModel;
                    DeviceConnectionState device = deviceManager.getCurrentDeviceType();
                    // Without a current device, or for a connection type other than 1, 2 or 3, no
                    // request is made.
                    if (device != null) {
                        // Type 1 reads the EQ through the RCSP controller for the device it is
                        // using, and the result goes to a RcspEqCallback bound to the same EQ
                        // model.
                        if (device.getConnectionType() == 1) {
                            RCSPController controller = eqModel.rcspController;
                            controller.getEqInfo(controller.getUsingDevice(), new RcspEqCallback(28, eqModel));
                        } else if (device.getConnectionType() == 2 || device.getConnectionType() == 3) {
                            DeviceCommManager manager = deviceManager.getCurrentCommManager();
                            if (manager != null) {
                                // For types 2 and 3 the model is marked registered and starts
                                // observing the device's EQ setting before the request goes out.
                                // The observer uses observeForever, so it stays attached until
                                // something removes it.
                                eqModel.registered = true;
                                DefaultDeviceCommManager defaultManager = deviceManager.getCurrentCommManager();
                                if (defaultManager != null) {
                                    defaultManager.getDeviceEqSetting().observeForever(eqModel.configCallback);
                                }
                                // Asks the device for its info with EQ settings included; the
                                // answer arrives through the observer registered above.
                                manager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireEqSettings());
                            }
                        }
                    }
                } else {
                    // A false start flag ends the activity.
                    activity.finish();
                }
                break;
        }
    }

    public void handleEqItem(EqItem eqItem) {
        switch (mode) {
            case 0:
                // Any tap on the list first turns spatial audio off if its switch is selected,
                // even when the tapped item is already checked.
                if (activity.binding.ivSpatialAudioSwitch.isSelected()) {
                    activity.viewModel.setSpatialMode(SpatialAudioMode.OFF);
                }

                // Tapping the already selected preset does nothing further.
                if (eqItem.isChecked()) return;

                if (eqItem.isAddEqItem()) {

                    // A new dialog is built on every tap. Nothing opens unless the activity is
                    // resumed.
                    activity.addEqDialog = new EditTextDialog();
                    if (activity.addEqDialog.isAdded() || !activity.resumed)
                        return;

                    // With no loaded EQ items there is nothing to compare names against, so no
                    // dialog opens.
                    List<EqItem> eqItems = activity.viewModel.getEqItems().getValue();
                    if (eqItems == null || eqItems.isEmpty()) return;

                    // Find and set a unique EQ name
                    activity.currentPresetName = activity.getString(R.string.custom_eq) + " 1";
                    // Takes the first preset name that matches no existing item name; if every
                    // name is taken, the default built from custom_eq plus " 1" stays. For
                    // example, with items named A and B and preset names B then C, B is skipped
                    // and C becomes the hint.
                    for (String name : activity.presetNames) {
                        boolean isUnique = true;
                        for (int i = 0; i < eqItems.size(); i++) {
                            if (name.equals(eqItems.get(i).getEqName())) {
                                isUnique = false;
                                break;
                            }
                            // Reaching the last item without a match means this name is free.
                            if (eqItems.size() - 1 == i) {
                                activity.currentPresetName = name;
                            }
                        }
                        if (isUnique) break;
                    }
                    activity.addEqDialog.title = activity.getString(R.string.add_eq_audio);
                    activity.addEqDialog.hint = activity.currentPresetName;
                    // Names typed in the dialog are capped at 32 characters.
                    activity.addEqDialog.maxLength = 32;
                    // The typed name and the add item are handed to TextCallback with mode 21.
                    activity.addEqDialog.callback = new TextCallback(activity, eqItem, 21);
                    activity.addEqDialog.show(activity.getSupportFragmentManager(), activity.className);
                } else {
                    // Indices below 32 are built-in modes mapped by EqMode.fromMode; 32 and above
                    // are custom presets.
                    if (eqItem.getIndex() < 32) {
                        activity.viewModel.eqSettingModel.saveEqChecked(eqItem.getIndex());
                        activity.viewModel.eqSettingModel.applyEqMode(EqMode.fromMode(eqItem.getIndex()));
                    } else {
                        activity.viewModel.eqSettingModel.saveEqChecked(eqItem.getIndex());
                        activity.viewModel.selectCustomEq(eqItem.getIndex());
                    }
                }
                break;
            default:
                // Long press only opens the edit dialog for custom presets, index 32 and above;
                // built-in modes ignore it.
                if (eqItem.getIndex() >= 32) {
                    // Skips when the dialog is already showing or the activity is not resumed, so
                    // it is never added twice.
                    if (activity.eqLongPressDialog.isAdded() || !activity.resumed) return;
                    activity.eqLongPressDialog.listener = new AlarmPreferences(activity, eqItem, 21);
                    activity.eqLongPressDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;
        }
    }
}
