/*
 * Handles the avatar-image upload response for AuthViewModel, passing the stored file path to the
 * UserCallback on success and reporting errors otherwise; a transport failure also triggers a
 * login-status check.
 */
package app.viewmodel;

import com.alrino.audio.data.response.UploadFileResponse;

import app.bluetooth2.ManagerHolderB;

import app.common.GenericCallback;

import app.util.Logger;

import app.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadPicCallback implements Callback {
    public final UserCallback callback;
    public final AuthViewModel viewModel;

    public UploadPicCallback(AuthViewModel authViewModel, UserCallback userCallback) {
        this.viewModel = authViewModel;
        this.callback = userCallback;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response) {
        Logger.d("UserViewModel", "uploadPic " + response);
        UploadFileResponse uploadFileResponse = (UploadFileResponse) response.body();
        UserCallback userCallback = this.callback;
        // A missing body, which includes any non-2xx reply since Retrofit leaves body() null
        // there, is reported as an error.
        if (uploadFileResponse == null) {
            userCallback.onError();
            return;
        }
        Logger.d("UserViewModel", "uploadPic response " + uploadFileResponse);
        if (uploadFileResponse.getErrorCode() == 0) {
            UploadFileResponse.UploadFileData data = uploadFileResponse.getData();
            // Error code 0 with null data returns without calling either onSuccess or onError.
            if (data != null) {
                userCallback.onSuccess(data.getPath());
                return;
            }
            return;
        }
        // Code 1003 forces a logout in place of onError; every other nonzero code reports onError.
        if (uploadFileResponse.getErrorCode() == 1003) {
            ManagerHolderB.INSTANCE.forceLogout();
        } else {
            userCallback.onError();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        Logger.d("UserViewModel", "editAvatar " + th);
        // After the error is reported, a login-status request is sent with GenericCallback kind 0.
        this.callback.onError();
        AuthViewModel authViewModel = this.viewModel;
        // getClass() only throws NullPointerException if the view model is null.
        authViewModel.getClass();
        ApiClient.api().getLoginStatus().enqueue(new GenericCallback(0));
    }
}
