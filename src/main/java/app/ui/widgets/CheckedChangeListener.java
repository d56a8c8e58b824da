/*
 * Reacts to a CompoundButton being toggled on one of four screens, choosing the screen by the type
 * code given at construction and casting the target to that screen's activity. Type 2, type 3 and
 * the default branch switch a password field between plain and masked text. Type 1 turns dual
 * connection on or off for the current device, picking the command form by its connection type,
 * and shows the add-device row only while checked. Every branch but type 0 acts only while
 * button.isPressed() is true, so a check change made while the button is not pressed does nothing.
 */
package app.ui.widgets;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.databinding.DualConnectBinding;
import app.databinding.LoginBinding;
import app.databinding.RegisterBinding;
import app.databinding.RetrievePasswordBinding;
import app.device.DeviceModel;
import app.dialog.LoadingDialog;
import app.model.DeviceConnectionState;
import app.model.DualConnectState;
import app.viewmodel.DeviceController;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.OneDragTwoRequest;
import com.doqaus.audio.R;
import com.google.android.material.chip.Chip;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.DualConnectActivity;
import com.alrino.audio.ui.LoginActivity;
import com.alrino.audio.ui.RegisterActivity;
import com.alrino.audio.ui.RetrievePasswordActivity;

import java.util.HashMap;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * For types 1 to 3 and the default branch this must be the matching activity; onCheckedChanged
     * casts it and throws ClassCastException on a mismatch.
     */
    public final KeyEvent.Callback target;
    public CheckedChangeListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int type = this.type;
        KeyEvent.Callback target = this.target;
        switch(type) {
            case 0:
                // Material's Chip forwards to its own private listener itself; nothing here makes type 0.
                CompoundButton.OnCheckedChangeListener checkedChangeListener = null;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(button, isChecked);
                }
                return;
            case 1:
                DualConnectActivity activity1 = (DualConnectActivity) target;
                // getClass() throws NullPointerException if the target is null, before any state
                // changes.
                activity1.getClass();
                if (button.isPressed()) {
                    HashMap devices = DeviceManager.devices;
                    DeviceManager manager = DeviceManagerHolder.manager;
                    DeviceConnectionState currentDeviceType = manager.getCurrentDeviceType();
                    // With no current device nothing is sent and the add-device row keeps its
                    // visibility.
                    if (currentDeviceType == null) {
                        return;
                    }

                    // This stays true unless a platform 3 or 2 device other than DOPE_1 clears it.
                    boolean isDope1 = true;
                    // Devices whose connection type is not 1 first get the loading dialog and a
                    // refreshed DeviceInfo; isAdded keeps the same dialog fragment from being
                    // shown twice.
                    if (currentDeviceType.getConnectionType() != 1) {
                        LoadingDialog busHelper = activity1.loadingDialog;
                        if (!busHelper.isAdded()) {
                            busHelper.loadingMessage = activity1.getString(R.string.dual_connection_loading);
                            busHelper.show(activity1.getSupportFragmentManager(), activity1.className);
                        }

                        activity1.dualConnectEnabled = true;
                        // The one DeviceInfo object is stored on the activity and on the view
                        // model's device model.
                        DeviceInfo info = activity1.deviceInfo = manager.getCurrentDeviceInfo();
                        activity1.viewModel.deviceModel.deviceInfo = info;
                    }

                    DeviceController controller = activity1.viewModel;
                    // val holds ON so later branches can test the chosen state against it.
                    DualConnectState val = DualConnectState.ON;
                    DualConnectState state;
                    if (isChecked) {
                        state = val;
                    } else {
                        state = DualConnectState.OFF;
                    }

                    byte[] param = null;
                    DeviceModel model = controller.deviceModel;
                    model.getClass();
                    // Read again rather than reusing currentDeviceType; if this returns null no
                    // command goes out, yet the add-device row still follows isChecked.
                    DeviceConnectionState currentDeviceType1 = manager.getCurrentDeviceType();
                    if (currentDeviceType1 != null) {
                        // Types 3 and 2 send a OneDragTwoRequest with 1 for ON and 0 for OFF; a
                        // null commManager skips the send without error.
                        if (currentDeviceType1.getConnectionType() == 3 || currentDeviceType1.getConnectionType() == 2) {
                            DeviceCommManager commManager = model.commManager;
                            if (commManager != null) {
                                byte newState = (byte) (state == val ? 1 : 0);
                                if (currentDeviceType1 != DeviceConnectionState.DOPE_1) {
                                    isDope1 = false;
                                }

                                commManager.sendRequest(new OneDragTwoRequest(newState, isDope1));
                            }
                        } else if (currentDeviceType1.getConnectionType() == 1) {
                            // Type 1 sends a two-byte custom command: first byte 5, second byte 1
                            // for ON or 0 for OFF, so unchecking gives {5, 0}.
                            if (state == val) {
                                param = new byte[]{(byte) 5, (byte) 1};
                            } else {
                                param = new byte[]{(byte) 5, (byte) 0};
                            }
                            model.sendCommand(CommandBuilder.buildCustomCmd(param), null);
                        }
                    }

                    ((DualConnectBinding) activity1.binding).tvAddDevice.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
                return;
            case 2:
                LoginActivity l = (LoginActivity) target;
                l.getClass();
                // After switching the input type the cursor is set to the end of the current text,
                // e.g. index 8 for an 8-character password.
                if (button.isPressed()) {
                    // 145 shows the password as plain text, 129 masks it
                    if (isChecked) {
                        ((LoginBinding) l.binding).tvPassword.setInputType(145);
                    } else {
                        ((LoginBinding) l.binding).tvPassword.setInputType(129);
                    }
                    ((LoginBinding) l.binding).tvPassword.setSelection(((LoginBinding) l.binding).tvPassword.getText().length());
                }
                return;
            case 3:
                RegisterActivity activity = (RegisterActivity) target;
                int INITIAL_STATE = RegisterActivity.INITIAL_STATE;
                activity.getClass();
                // Same toggle as the login screen, applied to the register screen's password
                // field.
                if (button.isPressed()) {
                    if (isChecked) {
                        ((RegisterBinding) activity.binding).tvPassword.setInputType(145);
                    } else {
                        ((RegisterBinding) activity.binding).tvPassword.setInputType(129);
                    }
                    ((RegisterBinding) activity.binding).tvPassword.setSelection(((RegisterBinding) activity.binding).tvPassword.getText().length());
                }
                return;
            default:
                // Every type other than 0 to 3 lands here, so such a listener's target must be a
                // RetrievePasswordActivity.
                RetrievePasswordActivity activity2 = (RetrievePasswordActivity) target;
                activity2.getClass();
                if (button.isPressed()) {
                    if (isChecked) {
                        ((RetrievePasswordBinding) activity2.binding).tvPassword.setInputType(145);
                    } else {
                        ((RetrievePasswordBinding) activity2.binding).tvPassword.setInputType(129);
                    }

                    ((RetrievePasswordBinding) activity2.binding).tvPassword.setSelection(((RetrievePasswordBinding) activity2.binding).tvPassword.getText().length());
                }
        }
    }
}
