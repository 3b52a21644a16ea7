/*
 * One call makes sure the channel exists on API 26 and later. It then builds a NotificationCompat
 * notification from the two custom layouts, the tap intent, the small icon and the ongoing flag.
 */
package com.caldazo.walkr.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Builds notifications with custom views. From API 26 a notification needs a channel: one channel,
 * named after the app and of low importance (no sound), is created on first use.
 */
public final class NotificationHelper {
    /**
     * The same id as NotificationUtil.CHANNEL_ID, so both helpers post to one channel, and both
     * register it at low importance.
     */
    public static final String CHANNEL_ID = "walkr_notification";

    private NotificationHelper() {
    }

    /**
     * A notification showing contentView, and bigContentView when expanded; a tap on it sends
     * clickIntent.
     */
    public static Notification createNotification(Context context, RemoteViews contentView, RemoteViews bigContentView,
            PendingIntent clickIntent, int smallIcon, boolean ongoing) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // The channel is registered on every call. For an existing id the system keeps the
            // channel's importance and only updates its name, so repeated calls change nothing
            // else.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW));
        }
        // Below API 26, NotificationCompat ignores the channel id. The user can't swipe away an
        // ongoing notification.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setContentIntent(clickIntent)
                .setOngoing(ongoing)
                .build();
    }
}
