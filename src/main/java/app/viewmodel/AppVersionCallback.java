/*
 * Receives the app-version request started by AppVersionViewModel.fetchAppVersion and writes the
 * returned version data into that view model's versionLiveData; every other outcome leaves the
 * LiveData unchanged.
 */
package app.viewmodel;

import com.alrino.audio.data.response.AppVersionBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppVersionCallback implements Callback {
    public final AppVersionViewModel viewModel;

    public AppVersionCallback(AppVersionViewModel appVersionViewModel) {
        this.viewModel = appVersionViewModel;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response) {
        AppVersionBean.AppVersion appVersionBean;
        // Publishes only when the HTTP call succeeded, the body is present and it carries error
        // code 0; otherwise observers keep the previous value.
        if (response != null && response.isSuccessful() && response.body() != null && ((AppVersionBean) response.body()).getErrorCode() == 0) {
            appVersionBean = ((AppVersionBean) response.body()).getData();
            this.viewModel.versionLiveData.setValue(appVersionBean);
        }
    }

    /**
     * Network failures are dropped without logging or retry.
     */
    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
    }
}
