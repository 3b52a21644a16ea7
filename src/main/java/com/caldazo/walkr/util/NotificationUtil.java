/*
 * Builds a text notification with title, text, icons and tap intent in the app's single
 * low-importance channel. On API 26 and later it registers the channel first. It can also turn the
 * timestamp into a running countdown.
 */
package com.caldazo.walkr.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public final class NotificationUtil {

    /**
     * The one channel of the app's notifications, named after the app.
     */
    public static final String CHANNEL_ID = "walkr_notification";

    private NotificationUtil() {
    }

    /**
     * A notification that opens contentIntent when tapped. With countDownTo above 0 (epoch
     * millis) it shows the time left until then, counting down by itself.
     */
    public static Notification buildNotification(Context context, String title, String text,
                                                 PendingIntent contentIntent, Bitmap largeIcon,
                                                 int smallIcon, boolean ongoing, long countDownTo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_LOW);
            // Registering again with the same id changes only the name, so calling this for every
            // notification still keeps one channel.
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setSmallIcon(smallIcon)
                .setOngoing(ongoing);
        // Zero or a negative value keeps the plain timestamp. With countDownTo = now + 600000 ms,
        // the notification shows 10:00 and counts down. setShowWhen is needed because the
        // chronometer takes the place of the time.
        if (countDownTo > 0) {
            // getExtras creates the bundle that setChronometerCountDown writes to, which this
            // NotificationCompat version leaves unmade.
            builder.getExtras();
            // setChronometerCountDown only takes effect on API 24 and later.
            builder.setWhen(countDownTo).setShowWhen(true).setUsesChronometer(true).setChronometerCountDown(true);
        }
        return builder.build();
    }
}
