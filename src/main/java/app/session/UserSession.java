package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrino.audio.data.response.UserInfo;

import app.api.ApiClient;
import app.bluetooth2.UserInfoCallback;

/**
 * The app's login state: logged in, guest (visitor) mode, the token and the user's profile. The
 * token and guest mode are stored in "app_shared_preferences" at login and read back at start by
 * restore; the profile is held in memory only.
 */
public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();

    public boolean loggedIn;
    public boolean visitorMode;
    public String token = "";
    private UserInfo userInfo;

    private UserSession() {
    }

    /**
     * Reads the stored token and guest mode; a stored non-empty token means the user is logged in
     * until the server rejects it; its profile is then fetched from the server.
     */
    public void restore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
        token = preferences.getString("user_token", "");
        // Guest mode is read even when there is no token.
        visitorMode = preferences.getBoolean("visitor_mode", false);
        // Login is assumed from the stored token alone; the server is asked afterwards.
        loggedIn = token != null && !token.isEmpty();
        if (loggedIn) {
            // Asynchronous, so the profile is not there yet when restore returns.
            ApiClient.getInstance().getUserInfo(null).enqueue(new UserInfoCallback());
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
