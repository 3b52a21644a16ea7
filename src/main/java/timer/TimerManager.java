/*
 * Holds only a static starter, and the private constructor blocks instances. startTimer needs
 * ThemeManager's application context to be set first. ContextCompat starts the service as a
 * foreground one from API 26.
 */
package timer;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.caldazo.sound.service.CocoService;

import unnamed.ThemeManager;

/**
 * Starts the sleep timer's foreground service, which stops the sounds once the stored timer
 * (config.TimerConfig) has run out.
 */
public final class TimerManager {

    private TimerManager() {
    }

    public static void startTimer() {
        Context context = ThemeManager.application;
        ContextCompat.startForegroundService(context, new Intent(context, CocoService.class));
    }
}
