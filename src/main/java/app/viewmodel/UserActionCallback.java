/*
 * Interprets CommonResponse bodies for three account actions chosen by the kind passed in: 0
 * feedback submission, 1 account deletion, any other value a password change. Kinds 0 and 1 report
 * through onSuccess(Boolean.TRUE) or onError, while the password kind hands any present body to
 * onSuccess. Error code 1003 forces a logout, and a successful deletion also clears the login
 * state in UserSession and the stored user_token. Transport failures report onError for every
 * kind.
 */
package app.viewmodel;

import app.session.UserSession;

import com.alrino.audio.data.response.CommonResponse;

import app.bluetooth2.ManagerHolderB;

import app.util.Logger;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.media.loader.AlarmPreferences;

public final class UserActionCallback implements Callback {
    public final int locale;
    public final UserCallback callback;

    public UserActionCallback(UserCallback userCallback, int i) {
        this.locale = i;
        this.callback = userCallback;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response) {
        int i = this.locale;
        UserCallback userCallback = this.callback;
        switch (i) {
            case 0:
                // Only the feedback kind checks isSuccessful explicitly; the other kinds rely on
                // body() being null for failed HTTP responses.
                if (!response.isSuccessful()) {
                    userCallback.onError();
                    return;
                }
                CommonResponse commonResponse = (CommonResponse) response.body();
                if (commonResponse == null) {
                    userCallback.onError();
                    return;
                } else if (commonResponse.getErrorCode() == 0) {
                    userCallback.onSuccess(Boolean.TRUE);
                    return;
                } else if (commonResponse.getErrorCode() == 1003) {
                    ManagerHolderB.INSTANCE.forceLogout();
                    return;
                } else {
                    Logger.e("UserViewModel", "submitFeedback error " + commonResponse.getMessage());
                    userCallback.onError();
                    return;
                }
            case 1:
                Logger.d("UserViewModel", "deleteUser " + response);
                CommonResponse commonResponse2 = (CommonResponse) response.body();
                if (commonResponse2 == null) {
                    userCallback.onError();
                    return;
                }
                Logger.d("UserViewModel", "deleteUser response " + commonResponse2);
                // On code 0 the session is marked logged out and the token cleared in memory and
                // in preferences before onSuccess, so the caller already sees the cleared state.
                if (commonResponse2.getErrorCode() == 0) {
                    UserSession userSession = UserSession.INSTANCE;
                    userSession.loggedIn = false;
                    userSession.token = "";
                    AlarmPreferences.getInstance().putString("user_token", "");
                    userCallback.onSuccess(Boolean.TRUE);
                } else {
                    userCallback.onError();
                }
                if (commonResponse2.getErrorCode() == 1003) {
                    ManagerHolderB.INSTANCE.forceLogout();
                    return;
                }
                return;
            default:
                Logger.d("UserViewModel", "editPassword " + response);
                CommonResponse commonResponse3 = (CommonResponse) response.body();
                if (commonResponse3 == null) {
                    userCallback.onError();
                    return;
                }
                // The whole CommonResponse goes to onSuccess whatever its error code, e.g. a body
                // with code 5 still arrives as success, so the caller must read getErrorCode; the
                // checks below only log or force logout afterwards.
                userCallback.onSuccess(commonResponse3);
                if (commonResponse3.getErrorCode() == 0) {
                    Logger.d("UserViewModel", "editPassword SUCCESS " + commonResponse3.getMessage());
                    return;
                } else if (commonResponse3.getErrorCode() == 1003) {
                    ManagerHolderB.INSTANCE.forceLogout();
                    return;
                } else {
                    Logger.e("UserViewModel", "editPassword error " + commonResponse3.getMessage());
                    return;
                }
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        int i = this.locale;
        UserCallback userCallback = this.callback;
        // Each kind reports onError; kind 1 and the password kind also log the throwable first.
        switch (i) {
            case 0:
                userCallback.onError();
                return;
            case 1:
                Logger.d("UserViewModel", "deleteUser " + th);
                userCallback.onError();
                return;
            default:
                Logger.d("UserViewModel", "editPassword " + th);
                userCallback.onError();
                return;
        }
    }
}
