package app.bluetooth2;

import androidx.appcompat.widget.y2_2;

import com.alrino.audio.data.response.UserInfoResponse;

import logging.Logger;

import login.LoginHolder;

import network.HttpResponse;
import network.NetworkCallback;
import network.Request;

/**
 * Marks the session logged in and stores the user info only when the response succeeds and carries
 * error code 0.
 */
public final class UserInfoCallback implements NetworkCallback {
    public final y2_2 loginState = LoginHolder.instance;

    @Override
    public final void onResponse(Request call, HttpResponse response) {
        Logger.d("LoginManager", "getUserInfoFromNet response = " + response);
        boolean successful = response.isSuccessful();
        if (!successful) {
            return;
        }
        UserInfoResponse info = (UserInfoResponse) response.data;
        // A successful response without a body changes no login state.
        if (info == null) {
            Logger.e("LoginManager", "getUserInfoFromNet error");
            return;
        }
        Logger.d("LoginManager", "getUserInfoFromNet info  " + info);

        if (info.getErrorCode() == 0) {
            y2_2 userSession = this.loginState;
            userSession.b = true;
            userSession.c = false;
            userSession.j(info.getData().getUserInfo());
            return;
        }
    }

    @Override
    public final void onFailure(Request call, Throwable e) {
        Logger.e("LoginManager", "getUserInfoFromNet error");
        // On failure only the b flag is cleared; c and the stored user info are left as they were.
        loginState.b = false;
    }
}
