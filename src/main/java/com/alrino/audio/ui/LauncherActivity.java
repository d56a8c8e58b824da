package com.alrino.audio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.session.UserSession;

/**
 * The app's entry: opens Home when a login token or guest mode is stored (App restores both at
 * start), the login screen otherwise, and closes itself.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession session = UserSession.INSTANCE;
        // Guest mode alone is enough to open Home. Login opens only when neither flag is set.
        Class<?> screen = session.loggedIn || session.visitorMode ? HomeActivity.class : LoginActivity.class;
        startActivity(new Intent(this, screen));
        // The launcher is removed, so Back from the next screen does not land here.
        finish();
    }
}
