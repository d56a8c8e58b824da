/*
 * Applies the user-info network reply to the shared UserSession. A reply with error code zero
 * marks the user as logged in and not a visitor, and stores the returned user info.
 */
package app.bluetooth2;

import app.session.UserSession;

import com.alrino.audio.data.response.UserInfoResponse;

import app.util.Logger;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback {
    /**
     * Every update goes to this one shared session instance.
     */
    public final UserSession loginState = UserSession.INSTANCE;

    @Override
    public final void onResponse(Call call, Response response) {
        Logger.d("LoginManager", "getUserInfoFromNet response = " + response);
        boolean successful = response.isSuccessful();
        // A non-2xx HTTP response returns without logging and without touching the session.
        if (!successful) {
            return;
        }
        UserInfoResponse info = (UserInfoResponse) response.body();
        if (info == null) {
            Logger.e("LoginManager", "getUserInfoFromNet error");
            return;
        }
        Logger.d("LoginManager", "getUserInfoFromNet info  " + info);

        // Any non-zero error code leaves the session exactly as it was.
        if (info.getErrorCode() == 0) {
            UserSession userSession = this.loginState;
            userSession.loggedIn = true;
            userSession.visitorMode = false;
            userSession.setUserInfo(info.getData().getUserInfo());
            return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable e) {
        Logger.e("LoginManager", "getUserInfoFromNet error");
        // On failure only loggedIn is cleared; visitorMode and the stored user info are left as they were.
        loginState.loggedIn = false;
    }
}
