/*
 * Receives the Retrofit results of the two password recovery requests, with mode 0 for the
 * verification code request and any other mode for the reset request. For the code request,
 * success starts the countdown and leaves the send button disabled. Any failure enables the button
 * again so the user can retry. A successful reset shows a success dialog whose callback is
 * DeviceUpgradeModel with mode 7. Error code 1003 forces a logout, and other errors show a message
 * for the error code.
 */
package app.ui.listener;

import com.doqaus.audio.R;
import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.ResponseCode;
import com.alrino.audio.ui.RetrievePasswordActivity;
import app.bluetooth2.ManagerHolderB;
import app.device.DeviceUpgradeModel;
import app.util.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetrievePasswordRequestCallback implements Callback {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordRequestCallback(RetrievePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call request, Response p) {
        switch (mode) {
            case 0:
                // Both an HTTP success and error code 0 are needed; anything else counts as a
                // failure.
                if (p.isSuccessful()) {
                    CommonResponse response = (CommonResponse) p.body();
                    Logger.debug(activity.className, "sendVerifyCode = " + response);
                    if (response != null && response.getErrorCode() == 0) {
                        activity.binding.tvGetVCode.setEnabled(false);
                        // The button stays disabled here, and the countdown runs until it ends.
                        activity.countDownTimer.start();
                        com.bumptech.glide.d_2.K0(activity, activity.getString(R.string.get_v_code_success));

                    } else {
                        activity.binding.tvGetVCode.setEnabled(true);
                        // A null body shows a network error message.
                        activity.showResultDialog(null, ResponseCode.getCodeString(activity, response), false);

                    }
                } else {
                    // An HTTP error status lets the user retry at once.
                    activity.binding.tvGetVCode.setEnabled(true);
                    com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
                }
                break;
            default:
                if (p.isSuccessful()) {
                    CommonResponse response = (CommonResponse) p.body();
                    if (response != null && response.getErrorCode() == 0) {
                        String tips = activity.getString(R.string.retrieve_password_success);
                        // The success dialog is shown with true and with a callback, unlike the
                        // error dialogs, which get null and false.
                        DeviceUpgradeModel callback = new DeviceUpgradeModel(7, activity);
                        activity.showResultDialog(callback, tips, true);
                    } else {
                        // Error code 1003 skips the error dialog and logs the user out.
                        if (response != null && response.getErrorCode() == 1003) {
                            ManagerHolderB.INSTANCE.forceLogout();
                        } else {
                            activity.showResultDialog(null, ResponseCode.getCodeString(activity, response), false);
                        }
                    }

                } else {
                    com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(Call request, Throwable error) {
        switch (mode) {
            case 0:
                Logger.error(activity.className, "error = " + error.getMessage());
                // A transport failure on the code request enables the button again; a failed reset
                // request has no button state to restore.
                activity.binding.tvGetVCode.setEnabled(true);

                com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
                break;
            default:
                com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
                break;
        }
    }
}
