/*
 * Runs a night-filter control service that reacts to start intents and to a repeating tick. The
 * auto begin and end actions may set ThemeRegistry.enabled, the switch action flips it, and the
 * theme actions pick a theme. After any non-null action the service saves state, refreshes the
 * filter and widgets, and notifies the static listeners. TickHandler checks the clock about once a
 * minute and, in auto mode, switches the flag at the stored begin or end minute and runs the same
 * refresh. After each start, updateNotification keeps the service in the foreground with a
 * clickable theme panel while the filter is on or auto mode is set.
 */
package com.caldazo.dark.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.caldazo.walkr.util.NotificationHelper;
import com.caldazo.walkr.util.PendingIntentUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.caldazo.dark.R$drawable;
import com.caldazo.dark.R$id;
import com.caldazo.dark.R$layout;

import unnamed.FilterController;
import unnamed.PreferenceHolder;
import unnamed.ThemeRegistry;
import unnamed.ThemeSaver;
import unnamed.WidgetFilterUpdater;

public class MoonService extends Service {

    /**
     * Tick period of 59 seconds (59000 ms), a little under the one-minute resolution at which
     * handleMessage compares hour and minute.
     */
    public static final long REFRESH_INTERVAL = TimeUnit.SECONDS.toMillis(59);

    private TickHandler handler;
    /**
     * Static, so registrations outlive any one service instance and callers can register without
     * binding; each listener is called after every action and on each tick that switches the
     * filter, until it is removed.
     */
    private static List<UpdateListener> listeners = new ArrayList<>();

    public static void addListener(UpdateListener updateListener) {
        listeners.add(updateListener);
    }

    public static void removeListener(UpdateListener updateListener) {
        listeners.remove(updateListener);
    }

    /**
     * Builds the notification panel. Every theme button and the switch get a click PendingIntent
     * that restarts this service with that button's action. All theme icons are first reset to
     * their plain drawables, then only the current theme's icon is swapped for its active variant.
     * If currentTheme returns a name not listed below, no icon is highlighted.
     */
    private RemoteViews buildRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(getApplication().getPackageName(), R$layout.dark_widget_layout);
        remoteViews.setOnClickPendingIntent(R$id.moon, createPendingIntent(getApplicationContext(), "action_theme_moon", 1008));
        remoteViews.setOnClickPendingIntent(R$id.fire, createPendingIntent(getApplicationContext(), "action_theme_fire", 1009));
        remoteViews.setOnClickPendingIntent(R$id.nature, createPendingIntent(getApplicationContext(), "action_theme_nature", 1010));
        remoteViews.setOnClickPendingIntent(R$id.bulb, createPendingIntent(getApplicationContext(), "action_theme_bulb", 1011));
        remoteViews.setOnClickPendingIntent(R$id.dawn, createPendingIntent(getApplicationContext(), "action_theme_dawn", 1012));
        remoteViews.setOnClickPendingIntent(R$id.umbrella, createPendingIntent(getApplicationContext(), "action_theme_umbrella", 1013));
        remoteViews.setOnClickPendingIntent(R$id.lamp, createPendingIntent(getApplicationContext(), "action_theme_lamp", 1014));
        remoteViews.setOnClickPendingIntent(R$id.sun_cloud, createPendingIntent(getApplicationContext(), "action_theme_sun_cloud", 1015));
        remoteViews.setOnClickPendingIntent(R$id.moon_switch, createPendingIntent(getApplicationContext(), "action_moon_switch", 1007));
        // The switch shows the disable icon while the filter is on and the enable icon while it is
        // off.
        remoteViews.setImageViewResource(R$id.moon_switch, ThemeRegistry.enabled ? R$drawable.dark_ic_moon_disable : R$drawable.dark_ic_moon_enable);

        remoteViews.setImageViewResource(R$id.moon, R$drawable.dark_ic_info_moon);
        remoteViews.setImageViewResource(R$id.lamp, R$drawable.dark_ic_info_lamp);
        remoteViews.setImageViewResource(R$id.fire, R$drawable.dark_ic_info_fire);
        remoteViews.setImageViewResource(R$id.nature, R$drawable.dark_ic_info_nature);
        remoteViews.setImageViewResource(R$id.dawn, R$drawable.dark_ic_info_dawn);
        remoteViews.setImageViewResource(R$id.bulb, R$drawable.dark_ic_info_bulb);
        remoteViews.setImageViewResource(R$id.umbrella, R$drawable.dark_ic_info_umbrella);
        remoteViews.setImageViewResource(R$id.sun_cloud, R$drawable.dark_ic_info_sun_cloud);
        String theme = ThemeRegistry.currentTheme();
        if ("moon".equals(theme)) {
            remoteViews.setImageViewResource(R$id.moon, R$drawable.dark_ic_info_moon_active);
        } else if ("bulb".equals(theme)) {
            remoteViews.setImageViewResource(R$id.bulb, R$drawable.dark_ic_info_bulb_active);
        } else if ("fire".equals(theme)) {
            remoteViews.setImageViewResource(R$id.fire, R$drawable.dark_ic_info_fire_active);
        } else if ("nature".equals(theme)) {
            remoteViews.setImageViewResource(R$id.nature, R$drawable.dark_ic_info_nature_active);
        } else if ("dawn".equals(theme)) {
            remoteViews.setImageViewResource(R$id.dawn, R$drawable.dark_ic_info_dawn_active);
        } else if ("lamp".equals(theme)) {
            remoteViews.setImageViewResource(R$id.lamp, R$drawable.dark_ic_info_lamp_active);
        } else if ("umbrella".equals(theme)) {
            remoteViews.setImageViewResource(R$id.umbrella, R$drawable.dark_ic_info_umbrella_active);
        } else if ("sun_cloud".equals(theme)) {
            remoteViews.setImageViewResource(R$id.sun_cloud, R$drawable.dark_ic_info_sun_cloud_active);
        }

        return remoteViews;
    }

    public static Intent createActionIntent(Context context, String action) {
        Intent intent = new Intent(context, MoonService.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * Wraps the same explicit intent through PendingIntentUtil.getService with the given request
     * code; buildRemoteViews gives each button its own code, from 1007 to 1015.
     */
    public static PendingIntent createPendingIntent(Context context, String action, int id) {
        Intent intent = new Intent(context, MoonService.class);
        intent.setAction(action);
        return PendingIntentUtil.getService(context, intent, id);
    }

    /**
     * In auto mode, turns the filter on when now is within five minutes either side of today's
     * begin time. Example with the default 22:00: at 21:57 the gap is 3 minutes, so enabled
     * becomes true; at 22:06 the gap is 6 minutes and the flag is left as it was. The delayed
     * widget refresh is scheduled whether or not auto mode is on.
     */
    private void applyAutoBegin() {
        if (PreferenceHolder.preferences.getBoolean("key_auto_mode", false)) {
            long current = Calendar.getInstance().getTimeInMillis();
            // Only hour and minute are overwritten, so setTime keeps today's date and its own
            // seconds and milliseconds.
            Calendar setTime = Calendar.getInstance();
            setTime.set(Calendar.HOUR_OF_DAY, PreferenceHolder.preferences.getInt("key_auto_begin_hour", 22));
            setTime.set(Calendar.MINUTE, PreferenceHolder.preferences.getInt("key_auto_begin_minute", 0));
            long difference = Math.abs(current - setTime.getTimeInMillis());
            if (difference < TimeUnit.MINUTES.toMillis(5)) {
                ThemeRegistry.enabled = true;
            }
        }
        scheduleRefresh();
    }

    /**
     * Mirror of applyAutoBegin for the end time, which defaults to 07:00: in auto mode, within
     * five minutes of it, the filter is turned off.
     */
    private void applyAutoEnd() {
        if (PreferenceHolder.preferences.getBoolean("key_auto_mode", false)) {
            long current = Calendar.getInstance().getTimeInMillis();
            Calendar setTime = Calendar.getInstance();
            setTime.set(Calendar.HOUR_OF_DAY, PreferenceHolder.preferences.getInt("key_auto_end_hour", 7));
            setTime.set(Calendar.MINUTE, PreferenceHolder.preferences.getInt("key_auto_end_minute", 0));
            long difference = Math.abs(current - setTime.getTimeInMillis());
            if (difference < TimeUnit.MINUTES.toMillis(5)) {
                ThemeRegistry.enabled = false;
            }
        }
        scheduleRefresh();
    }

    /**
     * The save, refresh and notification update that follow in onStartCommand are what make this
     * change take effect.
     */
    private void toggleMoon() {
        ThemeRegistry.enabled = !ThemeRegistry.enabled;
    }

    /**
     * An action not listed leaves the selected theme unchanged; onStartCommand calls this only
     * after matching one of these eight actions.
     */
    private void setThemeFromAction(String action) {
        switch (action) {
            case "action_theme_moon":
                ThemeRegistry.selectTheme("moon");
                break;
            case "action_theme_fire":
                ThemeRegistry.selectTheme("fire");
                break;
            case "action_theme_nature":
                ThemeRegistry.selectTheme("nature");
                break;
            case "action_theme_bulb":
                ThemeRegistry.selectTheme("bulb");
                break;
            case "action_theme_dawn":
                ThemeRegistry.selectTheme("dawn");
                break;
            case "action_theme_umbrella":
                ThemeRegistry.selectTheme("umbrella");
                break;
            case "action_theme_lamp":
                ThemeRegistry.selectTheme("lamp");
                break;
            case "action_theme_sun_cloud":
                ThemeRegistry.selectTheme("sun_cloud");
                break;
        }
    }

    /**
     * Posts a widget refresh two minutes later on a new Handler tied to the calling thread's
     * looper; onStartCommand runs on the main thread, which has one.
     */
    private void scheduleRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WidgetFilterUpdater.updateAllWidgets(getApplicationContext());
            }
        }, TimeUnit.MINUTES.toMillis(2));
    }

    /**
     * Tapping the notification body restarts this service with an action that matches no branch,
     * so it only triggers the common refresh. Two separate RemoteViews are built, one for each
     * view argument of NotificationHelper. stopForeground(true) also removes the notification.
     */
    private void updateNotification() {
        if (ThemeRegistry.enabled || PreferenceHolder.preferences.getBoolean("key_auto_mode", false)) {
            Notification notification = NotificationHelper.createNotification(
                    getApplicationContext(),
                    buildRemoteViews(),
                    buildRemoteViews(),
                    createPendingIntent(getApplicationContext(), "action_notification_click", 1002),
                    R$drawable.dark_ic_moon,
                    true);
            startForeground(10028, notification);
        } else {
            stopForeground(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // LocalBinder has no members, so a bound client gets no calls into the service through it.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Starts the tick loop; each handled message posts the next one, so this first send keeps
        // it running until onDestroy clears the queue.
        handler = new TickHandler();
        handler.sendEmptyMessageDelayed(1002, REFRESH_INTERVAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback of the tick handler, which ends
        // the re-arming loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or null action skips straight to updateNotification, so the foreground
        // state is still re-evaluated.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if ("action_auto_begin".equals(action)) {
                applyAutoBegin();
            } else if ("action_auto_end".equals(action)) {
                applyAutoEnd();
            } else if ("action_moon_switch".equals(action)) {
                toggleMoon();
            } else if ("action_theme_moon".equals(action)
                    || "action_theme_fire".equals(action)
                    || "action_theme_nature".equals(action)
                    || "action_theme_bulb".equals(action)
                    || "action_theme_dawn".equals(action)
                    || "action_theme_umbrella".equals(action)
                    || "action_theme_lamp".equals(action)
                    || "action_theme_sun_cloud".equals(action)) {
                setThemeFromAction(intent.getAction());
            }

            // The state is saved, and the overlay, widgets and listeners follow it after any action,
            // including ones that match no branch above, such as the notification click.
            ThemeSaver.save();
            FilterController.refresh();
            WidgetFilterUpdater.updateAllWidgets(getApplicationContext());

            for (UpdateListener listener : listeners) {
                listener.onUpdate();
            }
        }
        updateNotification();
        // The default from Service is START_STICKY, which lets the system recreate a killed
        // service and call this method with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    public interface UpdateListener {
        void onUpdate();
    }

    public class LocalBinder extends Binder {}

    /**
     * Non-static inner handler created in onCreate on the main thread's looper; it calls the
     * service's methods directly. The lint suppressions cover its implicit reference to the
     * service.
     */
    @SuppressLint({"CI_HandlerLeak", "HandlerLeak"})
    private class TickHandler extends Handler {

        // Same save, apply and notify sequence as onStartCommand, plus updateNotification, because
        // a tick does not pass through onStartCommand.
        private void refresh() {
            ThemeSaver.save();
            FilterController.refresh();
            WidgetFilterUpdater.updateAllWidgets(getApplicationContext());

            for (UpdateListener listener : listeners) {
                listener.onUpdate();
            }

            updateNotification();
        }

        // The begin time is tested before the end time, so if both are set to the same minute the
        // filter is turned on. Example with defaults: a tick at 22:00:30 sets enabled to true and
        // refreshes; a tick at 22:01:10 matches neither. Outside auto mode nothing changes, but
        // the tick is still re-armed, so auto mode can be switched on later without a restart.
        @Override
        public void handleMessage(Message msg) {
            // Switches the filter at the scheduled begin/end minute, then re-arms the tick.
            if (PreferenceHolder.preferences.getBoolean("key_auto_mode", false)) {
                Calendar now = Calendar.getInstance();
                if (now.get(Calendar.HOUR_OF_DAY) == PreferenceHolder.preferences.getInt("key_auto_begin_hour", 22)
                        && now.get(Calendar.MINUTE) == PreferenceHolder.preferences.getInt("key_auto_begin_minute", 0)) {
                    ThemeRegistry.enabled = true;
                    refresh();
                } else if (now.get(Calendar.HOUR_OF_DAY) == PreferenceHolder.preferences.getInt("key_auto_end_hour", 7)
                        && now.get(Calendar.MINUTE) == PreferenceHolder.preferences.getInt("key_auto_end_minute", 0)) {
                    ThemeRegistry.enabled = false;
                    refresh();
                }
            }

            // Re-arms with the same what code as onCreate; without this line, scheduled switching
            // would stop after the first tick.
            sendEmptyMessageDelayed(1002, REFRESH_INTERVAL);
        }
    }
}
