package app.viewmodel;

import com.alrino.audio.data.response.AppVersionBean;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;

/**
 * Publishes the app version only on an HTTP success with a body whose error code is 0; anything
 * else leaves versionLiveData unchanged.
 */
public final class AppVersionCallback implements ApiCallback {
    public final AppVersionViewModel viewModel;

    public AppVersionCallback(AppVersionViewModel appVersionViewModel) {
        this.viewModel = appVersionViewModel;
    }

    @Override // app.network.ApiCallback
    public final void onResponse(ApiCall apiCall, ApiResponse response) {
        AppVersionBean.AppVersion appVersionBean;
        // The null and success checks must come before the cast and getData so a failed call
        // cannot throw here.
        if (response != null && response.isSuccessful() && response.body != null && ((AppVersionBean) response.body).getErrorCode() == 0) {
            appVersionBean = ((AppVersionBean) response.body).getData();
            this.viewModel.versionLiveData.setValue(appVersionBean);
        }
    }

    /**
     * Failures are ignored, so observers never see a change when the request fails.
     */
    @Override // app.network.ApiCallback
    public final void onFailure(ApiCall apiCall, Throwable th) {
    }
}
