/*
 * Starts the program under Robolectric for manual runs. The setup starts a BackendServer on the
 * port given by start.port, points ApiClient at it, registers headphones objects under three MACs,
 * makes them advertise and sets a phone position. start opens the launcher and takes the activity
 * it starts, or uses the activity named by start.activity. It builds that activity, idles the main
 * looper and prints every visible text in its view tree through print and name. The teardown
 * unregisters each headphones object and stops the backend.
 */
package com.alrino.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrino.audio.ui.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiClient;
import backend.BackendServer;
import standin.DeviceSetUp;
import standin.GalvozoHeadphones;
import standin.PhoneLocation;
import standin.RcspHeadphones;
import standin.SppUpgradeHeadphones;

/**
 * The program's start (not one of the tests): starts the backend and the headphones stand-ins,
 * lets Robolectric create the application named in the manifest, opens the launcher (or the
 * activity named by -Dstart.activity) and prints what the first screen shows.
 * Run: mvn -B -q test -Dtest=StartProgram [-Dstart.activity=com.alrino.audio.ui.HomeActivity] [-Dstart.port=8080]
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    public static final String RCSP_MAC = "10:00:00:00:00:01";
    public static final String GALVOZO_MAC = "10:00:00:00:00:02";
    public static final String SPP_MAC = "10:00:00:00:00:03";

    private BackendServer backend;

    @Before
    public void startStandIns() throws Exception {
        // Without start.port, 0 is used and the backend takes any free port, printed below.
        backend = BackendServer.start(Integer.getInteger("start.port", 0));
        System.setProperty(ApiClient.SERVER_PROPERTY, backend.url());
        RcspHeadphones rcsp = new RcspHeadphones(RCSP_MAC);
        RcspHeadphones.register(RCSP_MAC, rcsp);
        GalvozoHeadphones studio = new GalvozoHeadphones();
        GalvozoHeadphones.register(GALVOZO_MAC, studio);
        // The upgrade handler is registered on the same MAC as the studio headphones, so that one
        // device answers both kinds of requests.
        SppUpgradeHeadphones.register(GALVOZO_MAC, new SppUpgradeHeadphones("FW3:1.2.0\n", 4096));
        GalvozoHeadphones sport = new GalvozoHeadphones();
        // The sport headphones report product id 2, unlike the studio ones, which keep their
        // default.
        sport.pid = 2;
        GalvozoHeadphones.register(SPP_MAC, sport);
        // What the phone's radio would see: the headphones' advertisements, and a position for the map.
        DeviceSetUp.advertise(RCSP_MAC, rcsp.advertisement());
        DeviceSetUp.advertise(GALVOZO_MAC, studio.advertisement());
        DeviceSetUp.advertise(SPP_MAC, sport.advertisement());
        PhoneLocation.install().setPosition(51.5007, -0.1246);
        System.out.println("backend stand-in: " + backend.url());
        System.out.println("headphones stand-ins: RCSP at " + RCSP_MAC + ", BLE (DOPE_1) at " + GALVOZO_MAC + ", SPP at " + SPP_MAC);
    }

    @After
    public void stopStandIns() {
        RcspHeadphones.unregister(RCSP_MAC);
        GalvozoHeadphones.unregister(GALVOZO_MAC);
        GalvozoHeadphones.unregister(SPP_MAC);
        SppUpgradeHeadphones.unregister(GALVOZO_MAC);
        backend.stop();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent first;
        // An empty value means no activity was named, and the launcher decides the first screen.
        String named = System.getProperty("start.activity", "");
        if (named.isEmpty()) {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // The launcher's first started intent is taken as the first screen.
            first = shadowOf(launcher).getNextStartedActivity();
            System.out.println("launcher opened: " + first.getComponent().getClassName());
        } else {
            // A named activity is opened from a bare intent with no extras.
            first = new Intent().setClassName(app, named);
        }
        Class<? extends Activity> screen;
        try {
            // The class is looked up by name, so a missing activity ends the run with a message
            // instead of failing it.
            screen = Class.forName(first.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("first screen: " + first.getComponent().getClassName() + " is not in the build yet");
            return;
        }
        Activity activity = Robolectric.buildActivity(screen, first).setup().get();
        // Work posted during setup, such as loading data, runs before the texts are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("first screen: " + screen.getName());
        if (print(activity.getWindow().getDecorView(), "  ") == 0) {
            System.out.println("  (no text shown)");
        }
    }

    /** Prints the shown texts of the screen, one line each, with the view's id; returns how many. */
    private static int print(View view, String indent) {
        // An invisible view is skipped along with all its children, since the method returns
        // before recursing.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = 0;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty EditText is shown by its hint in brackets, so an empty form still prints
            // its fields.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                // Line breaks in the text become spaces, so each view prints on one line.
                System.out.println(indent + name(view) + ": " + shown.replace('\n', ' '));
                count++;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children print at the same indent, and their counts add up to the total for the
                // whole tree.
                count += print(group.getChildAt(i), indent);
            }
        }
        return count;
    }

    private static String name(View view) {
        try {
            // Views without an id are named by their class; others by the resource entry name of
            // their id.
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}
