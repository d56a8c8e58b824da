package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.session.UserSession;
import util.StringUtils;

/**
 * Keeps the live activities, in creation order, so that a language change can recreate all of them
 * and a rejected token can close all of them.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final ArrayList<Activity> activities = new ArrayList<>();

    /**
     * The server rejected the token (error 1003): the login is cleared, every screen is closed and
     * the login screen opens with the "invalid" tip.
     */
    public void forceLogout() {
        UserSession session = UserSession.INSTANCE;
        // Cleared in memory and in the stored preferences, so a restart does not send the rejected
        // token again.
        session.loggedIn = false;
        session.token = "";
        Context context = StringUtils.appContext;
        context.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).edit().putString("user_token", "").apply();
        // Iterates a copy because finishing leads to onActivityDestroyed removing entries from
        // activities.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Named, not linked: this tracker is registered at start, before any screen is needed.
        Intent intent = new Intent().setClassName(context, "com.alrino.audio.ui.LoginActivity");
        intent.putExtra("login_type", "invalid");
        // NEW_TASK is required when starting from the application context; CLEAR_TASK leaves the
        // login screen alone in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added in creation order; removed again in onActivityDestroyed.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
