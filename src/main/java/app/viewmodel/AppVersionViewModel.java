/*
 * Holds the latest app-version data and starts its fetch; AppVersionCallback writes the result
 * back into versionLiveData later.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.session.UserSession;

import com.alrino.audio.data.response.UserInfo;

import app.api.ApiClient;

public final class AppVersionViewModel extends ViewModel {
    public final MutableLiveData versionLiveData = new MutableLiveData();

    public final void fetchAppVersion() {
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        // With no stored user info the country code sent is an empty string; enqueue is
        // asynchronous, so versionLiveData changes only after the callback runs.
        ApiClient.api().getAppVersion("1", userInfo != null ? userInfo.getCountry_code() : "").enqueue(new AppVersionCallback(this));
    }
}
