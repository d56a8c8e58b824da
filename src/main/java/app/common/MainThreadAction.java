package app.common;

import android.content.Context;
import android.widget.Toast;

import com.bumptech.glide.d_2;

/**
 * Shows a toast when run; post it to the main looper. The toast is kept in d_2.k so that the next
 * one can cancel it. kind 6 (the toast) is the only action the callers post.
 */
public final class MainThreadAction implements Runnable {

    private final Context context;
    private final CharSequence message;
    private final int duration;
    private final int kind;

    public MainThreadAction(Context context, CharSequence message, int duration, int kind) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The application context keeps the toast from holding an activity. Toast.makeText needs a
        // looper thread, hence posting to the main looper.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        // Stored before show so that a later toast can cancel this one.
        d_2.k = toast;
        toast.show();
    }
}
