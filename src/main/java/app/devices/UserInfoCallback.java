/*
 * Handles the user-info response for MineFragment: a successful HTTP response with a non-null body
 * and error code 0 stores the returned UserInfo in UserSession and has the fragment refresh its
 * display, while every other outcome only logs.
 */
package app.devices;

import com.alrino.audio.data.response.UserInfo;
import com.alrino.audio.data.response.UserInfoResponse;

import app.util.Logger;

import app.session.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback {

    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
int i = MineFragment.DEFAULT_LANGUAGE_INDEX;
final MineFragment fragment = this.fragment;
Logger.debug(fragment.tag, "getUserInfoFromNet response = " + response);
// Responses outside 200 to 299 return after the debug log above, with no error log.
if (!response.isSuccessful()) {
    return;
}
UserInfoResponse userInfoResponse = (UserInfoResponse) response.body();
String str2 = fragment.tag;
if (userInfoResponse == null) {
    Logger.error(str2, "getUserInfoFromNet error");
    return;
}
Logger.debug(str2, "getUserInfoFromNet info  " + userInfoResponse);
// A body with a nonzero error code leaves the session and the fragment untouched.
if (userInfoResponse.getErrorCode() == 0) {
    UserInfo userInfo = userInfoResponse.getData().getUserInfo();

        UserSession.INSTANCE.setUserInfo(userInfo);
        fragment.refreshUserInfo();
    
}
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
Logger.error(this.fragment.tag, "getUserInfoFromNet error");
    }
}
