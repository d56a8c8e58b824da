/*
 * Abstract class holding one int constant, NONE, with value zero.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;


public abstract class UiHandlers {
    
    
    public static final int NONE = 0;

    static {
    }
    
}
