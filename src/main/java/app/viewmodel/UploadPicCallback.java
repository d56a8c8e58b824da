package app.viewmodel;

import com.alrino.audio.data.response.UploadFileResponse;

import app.bluetooth2.ManagerHolderB;

import app.common.GenericCallback;

import app.logging.Logger;

import app.api.ApiClient;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;

/**
 * Uploads a picture and reports the stored path through UserCallback.
 */
public final class UploadPicCallback implements ApiCallback {
    public final UserCallback callback;
    public final AuthViewModel viewModel;

    public UploadPicCallback(AuthViewModel authViewModel, UserCallback userCallback) {
        this.viewModel = authViewModel;
        this.callback = userCallback;
    }

    @Override // app.network.ApiCallback
    public final void onResponse(ApiCall apiCall, ApiResponse response) {
        Logger.d("UserViewModel", "uploadPic " + response);
        UploadFileResponse uploadFileResponse = (UploadFileResponse) response.body;
        UserCallback userCallback = this.callback;
        if (uploadFileResponse == null) {
            userCallback.onError();
            return;
        }
        Logger.d("UserViewModel", "uploadPic response " + uploadFileResponse);
        if (uploadFileResponse.getErrorCode() == 0) {
            UploadFileResponse.UploadFileData data = uploadFileResponse.getData();
            // With code 0 but null data the callback gets neither onSuccess nor onError.
            if (data != null) {
                userCallback.onSuccess(data.getPath());
                return;
            }
            return;
        }
        // On 1003 only a logout happens; onError is not called.
        if (uploadFileResponse.getErrorCode() == 1003) {
            ManagerHolderB.instance.forceLogout();
        } else {
            userCallback.onError();
        }
    }

    @Override // app.network.ApiCallback
    public final void onFailure(ApiCall apiCall, Throwable th) {
        Logger.d("UserViewModel", "editAvatar " + th);
        this.callback.onError();
        AuthViewModel authViewModel = this.viewModel;
        authViewModel.getClass();
        // After reporting the error, a session request is sent, and its result goes to
        // GenericCallback(0).
        ApiClient.api().getSession().enqueue(new GenericCallback(0));
    }
}
