/*
 * Wraps another Retrofit Callback around register and login requests, logging each response and
 * forwarding responses and failures to the wrapped callback. Kind 0 (registration) only logs and
 * forwards. Any other kind (login) first stores a successful login in UserSession and preferences,
 * then forwards, so the wrapped callback sees the session already updated.
 */
package app.viewmodel;

import android.content.SharedPreferences;

import app.session.UserSession;

import com.alrino.audio.data.response.LoginResponse;

import app.util.Logger;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.media.loader.AlarmPreferences;

public final class LoginCallback implements Callback {
    public final int locale;
    public final Callback delegate;

    public LoginCallback(Callback apiCallback, int i) {
        this.locale = i;
        this.delegate = apiCallback;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response) {
        int i = this.locale;
        Callback apiCallback = this.delegate;
        switch (i) {
            case 0:
                Logger.d("UserViewModel", "registerUser response = " + response);
                apiCallback.onResponse(apiCall, response);
                return;
            default:
                Logger.d("UserViewModel", "login = " + response);
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) response.body();
                    Logger.d("UserViewModel", "login data = " + loginResponse);
                    // Only a successful HTTP response with error code 0 updates the session;
                    // getData() must then be non-null, as it is dereferenced twice.
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        UserSession session = UserSession.INSTANCE;
                        session.loggedIn = true;
                        session.visitorMode = false;
                        String token = loginResponse.getData().getToken();
                        // A null token keeps the previous session token and stored user_token,
                        // while the login flags still change.
                        if (token != null) {
                            session.token = token;
                            AlarmPreferences.getInstance().putString("user_token", token);
                        }
                        session.setUserInfo(loginResponse.getData().getUserInfo());
                        // visitor_mode goes through the editor held in AlarmPreferences.second and
                        // is saved with apply(), which writes to disk asynchronously.
                        AlarmPreferences alarmPreferences = AlarmPreferences.getInstance();
                        ((SharedPreferences.Editor) alarmPreferences.second).putBoolean("visitor_mode", false);
                        ((SharedPreferences.Editor) alarmPreferences.second).apply();
                    }
                }
                // Forwarding happens for every response, failed or not, so the wrapped callback
                // has to check the body itself.
                apiCallback.onResponse(apiCall, response);
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        int i = this.locale;
        Callback apiCallback = this.delegate;
        // Both kinds forward failures the same way, without logging.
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
