/*
 * Applies the server's answer to a single profile edit and, on success, copies the new value into
 * the cached UserInfo in UserSession. The kind given at construction picks the field: 0 nickname,
 * 1 sex, 2 birth date, 3 country code, any other value the avatar URL. Each kind reports
 * onSuccess(Boolean.TRUE) or onError to the UserCallback, except that error code 1003 forces a
 * logout with no callback. The cache changes only after the server confirms, so a rejected edit
 * leaves the local profile as it was.
 */
package app.viewmodel;

import app.session.UserSession;

import com.alrino.audio.data.response.CommonResponse;

import app.bluetooth2.ManagerHolderB;

import app.util.Logger;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserEditCallback implements Callback {
    public final int locale;
    public final UserCallback callback;
    /**
     * The string that was sent to the server, written into the session's UserInfo only when the
     * response reports error code 0.
     */
    public final String value;

    public UserEditCallback(UserCallback userCallback, String str, int i) {
        this.locale = i;
        this.callback = userCallback;
        this.value = str;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response) {
        // userSession.getUserInfo() is dereferenced on success, so a success with no stored user info throws
        // NullPointerException.
        UserSession userSession = UserSession.INSTANCE;
        int i = this.locale;
        String str = this.value;
        UserCallback userCallback = this.callback;
        // Every kind has the same shape: null body gives onError, code 0 updates the cache then
        // calls onSuccess, 1003 forces a logout, any other code gives onError (logged for kinds 0
        // to 3).
        switch (i) {
            case 0:
                Logger.d("UserViewModel", "editNickname " + response);
                CommonResponse commonResponse2 = (CommonResponse) response.body();
                // A null body covers both an empty reply and a non-2xx HTTP response, since
                // Retrofit leaves body() null for unsuccessful responses.
                if (commonResponse2 == null) {
                    userCallback.onError();
                    return;
                } else if (commonResponse2.getErrorCode() == 0) {
                    Logger.d("UserViewModel", "editNickname SUCCESS " + commonResponse2.getMessage());
                    // E.g. value "newName" with code 0 sets the cached nickname to "newName"
                    // before onSuccess(true); code 7 would log and call onError, leaving the
                    // cached name untouched.
                    userSession.getUserInfo().setNickName(str);
                    userCallback.onSuccess(Boolean.TRUE);
                    return;
                } else if (commonResponse2.getErrorCode() == 1003) {
                    ManagerHolderB.INSTANCE.forceLogout();
                    return;
                } else {
                    Logger.e("UserViewModel", "editNickname error " + commonResponse2.getMessage());
                    userCallback.onError();
                    return;
                }
            case 1:
                Logger.d("UserViewModel", "editUserGender " + response);
                CommonResponse commonResponse3 = (CommonResponse) response.body();
                if (commonResponse3 == null) {
                    userCallback.onError();
                    return;
                } else if (commonResponse3.getErrorCode() == 0) {
                    Logger.d("UserViewModel", "editUserGender SUCCESS " + commonResponse3.getMessage());
                    // Sex is cached as exactly the string that was sent; nothing is converted
                    // here.
                    userSession.getUserInfo().setSex(str);
                    userCallback.onSuccess(Boolean.TRUE);
                    return;
                } else if (commonResponse3.getErrorCode() == 1003) {
                    ManagerHolderB.INSTANCE.forceLogout();
                    return;
                } else {
                    Logger.e("UserViewModel", "editUserGender error " + commonResponse3.getMessage());
                    userCallback.onError();
                    return;
                }
            case 2:
                Logger.d("UserViewModel", "editUserBirth " + response);
                CommonResponse commonResponse4 = (CommonResponse) response.body();
                if (commonResponse4 == null) {
                    userCallback.onError();
                    return;
                } else if (commonResponse4.getErrorCode() == 0) {
                    Logger.d("UserViewModel", "editUserBirth SUCCESS " + commonResponse4.getMessage());
                    // The birth date is cached as the raw submitted string, so its format is
                    // whatever the caller used.
                    userSession.getUserInfo().setBirth(str);
                    userCallback.onSuccess(Boolean.TRUE);
                    return;
                } else if (commonResponse4.getErrorCode() == 1003) {
                    ManagerHolderB.INSTANCE.forceLogout();
                    return;
                } else {
                    Logger.e("UserViewModel", "editUserBirth error " + commonResponse4.getMessage());
                    userCallback.onError();
                    return;
                }
            case 3:
                Logger.d("UserViewModel", "editCountryCode " + response);
                CommonResponse commonResponse5 = (CommonResponse) response.body();
                if (commonResponse5 == null) {
                    userCallback.onError();
                    return;
                } else if (commonResponse5.getErrorCode() == 0) {
                    Logger.d("UserViewModel", "editCountryCode SUCCESS " + commonResponse5.getMessage());
                    // Updating country_code here also changes the country code
                    // AppVersionViewModel.fetchAppVersion sends on its next call.
                    userSession.getUserInfo().setCountry_code(str);
                    userCallback.onSuccess(Boolean.TRUE);
                    return;
                } else if (commonResponse5.getErrorCode() == 1003) {
                    ManagerHolderB.INSTANCE.forceLogout();
                    return;
                } else {
                    Logger.e("UserViewModel", "editUserBirth error " + commonResponse5.getMessage());
                    userCallback.onError();
                    return;
                }
            default:
                // Any kind outside 0 to 3 is the avatar edit, and value is stored as the icon URL.
                Logger.d("UserViewModel", "editAvatar " + response);
                CommonResponse commonResponse = (CommonResponse) response.body();
                if (commonResponse == null) {
                    userCallback.onError();
                    return;
                } else {
                    Logger.d("UserViewModel", "editAvatar response " + response);
                    if (commonResponse.getErrorCode() == 0) {
                        userSession.getUserInfo().setIconUrl(str);
                        userCallback.onSuccess(Boolean.TRUE);
                        return;
                    } else if (commonResponse.getErrorCode() == 1003) {
                        ManagerHolderB.INSTANCE.forceLogout();
                        return;
                    } else {
                        // Unlike kinds 0 to 3, the avatar kind logs nothing for a nonzero code
                        // before calling onError.
                        userCallback.onError();
                        return;
                    }
                }
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        // Transport failures report onError for every kind, and this path never touches the
        // session.
        switch (this.locale) {
            case 0:
                Logger.d("UserViewModel", "editNickname " + th);
                this.callback.onError();
                return;
            case 1:
                Logger.d("UserViewModel", "editNickname " + th);
                this.callback.onError();
                return;
            case 2:
                Logger.d("UserViewModel", "editUserBirth " + th);
                this.callback.onError();
                return;
            case 3:
                Logger.d("UserViewModel", "editUserBirth " + th);
                this.callback.onError();
                return;
            default:
                this.callback.onError();
                return;
        }
    }
}
