package com.caldazo.walkr.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntentUtil {

    private PendingIntentUtil() {
    }

    /**
     * A pending intent that starts the activity of the intent; a later one with the same request
     * code replaces its extras.
     */
    public static PendingIntent create(Context context, Intent intent, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
