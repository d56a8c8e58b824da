// Stands in for the music-player library's custom-layout notification: its normal and expanded views and their ids.
package com.lzx.starrysky.notification;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

public class CustomNotification {
    private final Context context;
    // The normal and the expanded view; either may be absent.
    public RemoteViews a;
    public RemoteViews b;
    // The notification built from the views, once it is shown.
    public Notification f;

    public CustomNotification(Context context) {
        this.context = context;
    }

    // The id of a view of the notification layouts, by its resource name.
    public int i(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
