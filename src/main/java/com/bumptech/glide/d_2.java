package com.bumptech.glide;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.widget.Toast;

import java.util.Locale;

/**
 * App-wide helpers.
 */
public abstract class d_2 {

    // The toast shown last, cancelled before the next one is shown.
    public static Toast k;

    /** The locale of the context's configuration. */
    public static Locale S(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale;
    }
}
