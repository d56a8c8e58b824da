package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.InterpolatorHolder;
import handler.HandlerCallback;

public abstract class UiHandlers {
    
    
    public static final int NONE = 0;

    static {
        // Reading the field forces InterpolatorHolder to initialise when this class loads; the
        // local itself is never used.
        LinearInterpolator interpolator = InterpolatorHolder.interpolator;
        // Builds a main-looper handler whose callback is given 1; no reference to it is kept.
        new Handler(Looper.getMainLooper(), new HandlerCallback(1));
    }
    
}
