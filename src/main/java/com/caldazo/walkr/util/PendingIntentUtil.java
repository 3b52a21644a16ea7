/*
 * Both methods wrap an intent for the app's components with the same flags. They differ only in
 * whether a service or an activity is started.
 */
package com.caldazo.walkr.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Pending intents for the app's own components: immutable, and updated in place when the same
 * intent and request code are asked for again.
 */
public final class PendingIntentUtil {
    private PendingIntentUtil() {
    }

    /**
     * A pending intent that starts the service of intent.
     */
    public static PendingIntent getService(Context context, Intent intent, int requestCode) {
        // With FLAG_UPDATE_CURRENT, a request that matches an existing one replaces that one's
        // extras. A match means the same component, action, data and request code; extras are not
        // compared. A different request code gives a separate pending intent.
        return PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A pending intent that starts the activity of the intent.
     */
    public static PendingIntent create(Context context, Intent intent, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
