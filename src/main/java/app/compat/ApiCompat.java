/*
 * Static wrappers that each make exactly one platform or library call. They cover the audio
 * capture policy and window inset setters on their builders, an executor-taking service bind, a
 * media session constructor and a ViewPager2 attribute save. ConnectionTracker reaches
 * bindServiceCompat only after its own SDK 29 check, so the guard lives with the caller, not here.
 */
package app.compat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.session.MediaSession;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

import java.util.concurrent.Executor;

public abstract class ApiCompat {
    public static void applyAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        // Uses the same 4225 flag value as ConnectionTracker's executor-less path, so both bind
        // paths ask for the same binding options.
        return context.bindService(intent, 4225, executor, serviceConnection);
    }

    public static MediaSession createMediaSession(Application application) {
        // Each call builds a new session with a null third argument; nothing here keeps or
        // releases it, so the caller owns it.
        return new MediaSession(application, "MediaSessionManager", null);
    }

    public static void saveAttributeData(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // The two trailing zeros go in as the default style attribute and default style resource.
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 0);
    }
}
