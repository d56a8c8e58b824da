package app.devices;

import com.alrino.audio.data.response.UserInfo;
import com.alrino.audio.data.response.UserInfoResponse;

import log.Logger;

import account.AppHolder;

import vb.s0_2;

import vb.e_2;

import vb.h_2;

public final class UserInfoCallback implements h_2 {

    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void e(e_2 call, s0_2 response) {
int i = MineFragment.DEFAULT_LANGUAGE_INDEX;
final MineFragment fragment = this.fragment;
Logger.debug(fragment.tag, "getUserInfoFromNet response = " + response);
// Unsuccessful responses are dropped silently, with no error log.
if (!response.u()) {
    return;
}
UserInfoResponse userInfoResponse = (UserInfoResponse) response.c;
String str2 = fragment.tag;
if (userInfoResponse == null) {
    Logger.error(str2, "getUserInfoFromNet error");
    return;
}
Logger.debug(str2, "getUserInfoFromNet info  " + userInfoResponse);
// Only error code 0 updates the stored user; other codes are logged above and otherwise ignored.
if (userInfoResponse.getErrorCode() == 0) {
    UserInfo userInfo = userInfoResponse.getData().getUserInfo();

        // Stored globally before refreshing so the fragment reads the new data from AppHolder.
        AppHolder.instance.setUserInfo(userInfo);
        fragment.refreshUserInfo();
    
}
    }

    @Override
    public final void g(e_2 call, Throwable th) {
int i = MineFragment.DEFAULT_LANGUAGE_INDEX;
Logger.error(this.fragment.tag, "getUserInfoFromNet error");
    }
}
