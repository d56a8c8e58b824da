package app.viewmodel;

import android.content.SharedPreferences;

import androidx.appcompat.widget.y2_2;

import com.alrino.audio.data.response.LoginResponse;

import app.logging.Logger;

import app.AppHolder;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;

import app.media.loader.AlarmPreferences;

/**
 * Wraps another callback: locale 0 logs a registration reply, any other handles login; both always
 * forward to the delegate.
 */
public final class LoginCallback implements ApiCallback {
    public final int locale;
    public final ApiCallback delegate;

    public LoginCallback(ApiCallback apiCallback, int i) {
        this.locale = i;
        this.delegate = apiCallback;
    }

    @Override // app.network.ApiCallback
    public final void onResponse(ApiCall apiCall, ApiResponse response) {
        int i = this.locale;
        ApiCallback apiCallback = this.delegate;
        switch (i) {
            case 0:
                Logger.d("UserViewModel", "registerUser response = " + response);
                apiCallback.onResponse(apiCall, response);
                return;
            default:
                Logger.d("UserViewModel", "login = " + response);
                // Session state is written only for an HTTP success with error code 0; the
                // delegate is called in every case afterwards.
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) response.body;
                    Logger.d("UserViewModel", "login data = " + loginResponse);
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        y2_2 session = AppHolder.session;
                        session.b = true;
                        session.c = false;
                        // getData() is assumed non-null when the code is 0; a null data throws
                        // before the delegate runs.
                        String token = loginResponse.getData().getToken();
                        // A null token leaves any previous token in memory and in preferences
                        // unchanged.
                        if (token != null) {
                            session.d = token;
                            AlarmPreferences.getInstance().putString("user_token", token);
                        }
                        session.j(loginResponse.getData().getUserInfo());
                        AlarmPreferences alarmPreferences = AlarmPreferences.getInstance();
                        ((SharedPreferences.Editor) alarmPreferences.editor).putBoolean("visitor_mode", false);
                        ((SharedPreferences.Editor) alarmPreferences.editor).apply();
                    }
                }
                apiCallback.onResponse(apiCall, response);
                return;
        }
    }

    @Override // app.network.ApiCallback
    public final void onFailure(ApiCall apiCall, Throwable th) {
        int i = this.locale;
        ApiCallback apiCallback = this.delegate;
        switch (i) {
            case 0:
                apiCallback.onFailure(apiCall, th);
                return;
            default:
                apiCallback.onFailure(apiCall, th);
                return;
        }
    }
}
