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

import darkres.Drawables;
import darkres.Ids;
import darkres.Layouts;

import settings.SettingsManager;

import updater.WidgetRefresher;
import updater.WidgetUpdater;

public class MoonService extends Service {

    /**
     * The interval is kept under one minute so every clock minute gets at least one tick, and the
     * exact hour and minute match in handleMessage cannot be skipped. A single minute may see two
     * ticks, which only sets the same state again.
     */
    public static final long REFRESH_INTERVAL = TimeUnit.SECONDS.toMillis(59);

    private TickHandler handler;
    /**
     * This list is static, so it is shared by every instance of the service. A listener stays
     * referenced until removeListener is called.
     */
    private static List<UpdateListener> listeners = new ArrayList<>();

    public static void addListener(UpdateListener updateListener) {
        listeners.add(updateListener);
    }

    public static void removeListener(UpdateListener updateListener) {
        listeners.remove(updateListener);
    }

    /**
     * Builds the widget layout that is used in the notification. Each button sends its own action
     * back to this service. Request codes 1007 to 1015 must stay distinct from each other and from
     * the click code 1002.
     */
    private RemoteViews buildRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(getApplication().getPackageName(), Layouts.dark_widget_layout);
        remoteViews.setOnClickPendingIntent(Ids.moon, createPendingIntent(getApplicationContext(), "action_theme_moon", 1008));
        remoteViews.setOnClickPendingIntent(Ids.fire, createPendingIntent(getApplicationContext(), "action_theme_fire", 1009));
        remoteViews.setOnClickPendingIntent(Ids.nature, createPendingIntent(getApplicationContext(), "action_theme_nature", 1010));
        remoteViews.setOnClickPendingIntent(Ids.bulb, createPendingIntent(getApplicationContext(), "action_theme_bulb", 1011));
        remoteViews.setOnClickPendingIntent(Ids.dawn, createPendingIntent(getApplicationContext(), "action_theme_dawn", 1012));
        remoteViews.setOnClickPendingIntent(Ids.umbrella, createPendingIntent(getApplicationContext(), "action_theme_umbrella", 1013));
        remoteViews.setOnClickPendingIntent(Ids.lamp, createPendingIntent(getApplicationContext(), "action_theme_lamp", 1014));
        remoteViews.setOnClickPendingIntent(Ids.sun_cloud, createPendingIntent(getApplicationContext(), "action_theme_sun_cloud", 1015));
        remoteViews.setOnClickPendingIntent(Ids.moon_switch, createPendingIntent(getApplicationContext(), "action_moon_switch", 1007));
        // The switch icon shows what a tap will do: the disable icon while the filter is on.
        remoteViews.setImageViewResource(Ids.moon_switch, SettingsManager.getInstance().isMoonOn() ? Drawables.dark_ic_moon_disable : Drawables.dark_ic_moon_enable);

        // Every theme icon is first reset to its inactive image, and then only the current theme
        // is marked active. An unknown theme string leaves all of them inactive.
        remoteViews.setImageViewResource(Ids.moon, Drawables.dark_ic_info_moon);
        remoteViews.setImageViewResource(Ids.lamp, Drawables.dark_ic_info_lamp);
        remoteViews.setImageViewResource(Ids.fire, Drawables.dark_ic_info_fire);
        remoteViews.setImageViewResource(Ids.nature, Drawables.dark_ic_info_nature);
        remoteViews.setImageViewResource(Ids.dawn, Drawables.dark_ic_info_dawn);
        remoteViews.setImageViewResource(Ids.bulb, Drawables.dark_ic_info_bulb);
        remoteViews.setImageViewResource(Ids.umbrella, Drawables.dark_ic_info_umbrella);
        remoteViews.setImageViewResource(Ids.sun_cloud, Drawables.dark_ic_info_sun_cloud);
        String theme = SettingsManager.getInstance().getTheme();
        // These theme strings must match the values written by setThemeFromAction.
        if ("moon".equals(theme)) {
            remoteViews.setImageViewResource(Ids.moon, Drawables.dark_ic_info_moon_active);
        } else if ("bulb".equals(theme)) {
            remoteViews.setImageViewResource(Ids.bulb, Drawables.dark_ic_info_bulb_active);
        } else if ("fire".equals(theme)) {
            remoteViews.setImageViewResource(Ids.fire, Drawables.dark_ic_info_fire_active);
        } else if ("nature".equals(theme)) {
            remoteViews.setImageViewResource(Ids.nature, Drawables.dark_ic_info_nature_active);
        } else if ("dawn".equals(theme)) {
            remoteViews.setImageViewResource(Ids.dawn, Drawables.dark_ic_info_dawn_active);
        } else if ("lamp".equals(theme)) {
            remoteViews.setImageViewResource(Ids.lamp, Drawables.dark_ic_info_lamp_active);
        } else if ("umbrella".equals(theme)) {
            remoteViews.setImageViewResource(Ids.umbrella, Drawables.dark_ic_info_umbrella_active);
        } else if ("sun_cloud".equals(theme)) {
            remoteViews.setImageViewResource(Ids.sun_cloud, Drawables.dark_ic_info_sun_cloud_active);
        }

        return remoteViews;
    }

    public static Intent createActionIntent(Context context, String action) {
        Intent intent = new Intent(context, MoonService.class);
        intent.setAction(action);
        return intent;
    }

    public static PendingIntent createPendingIntent(Context context, String action, int id) {
        Intent intent = new Intent(context, MoonService.class);
        intent.setAction(action);
        return PendingIntentUtil.getService(context, intent, id);
    }

    /**
     * Turns the filter on only if the current time is within 5 minutes of the begin time, on
     * either side. Only the hour and minute are replaced, so the date and seconds are today's. For
     * example, with a begin time of 22:00, a start at 22:03 differs by 3 minutes and turns it on,
     * while a start at 22:05 does not.
     */
    private void applyAutoBegin() {
        if (SettingsManager.getInstance().isAutoMode()) {
            long current = Calendar.getInstance().getTimeInMillis();
            Calendar setTime = Calendar.getInstance();
            setTime.set(Calendar.HOUR_OF_DAY, SettingsManager.getInstance().getAutoBeginHour());
            setTime.set(Calendar.MINUTE, SettingsManager.getInstance().getAutoBeginMinute());
            long abs = Math.abs(current - setTime.getTimeInMillis());
            if (abs < TimeUnit.MINUTES.toMillis(5)) {
                SettingsManager.getInstance().setMoonOn(true);
            }
        }
        // The widget refresh is queued whether or not auto mode is on.
        scheduleRefresh();
    }

    /**
     * Same as applyAutoBegin, but for the end time, and it turns the filter off.
     */
    private void applyAutoEnd() {
        if (SettingsManager.getInstance().isAutoMode()) {
            long current = Calendar.getInstance().getTimeInMillis();
            Calendar setTime = Calendar.getInstance();
            setTime.set(Calendar.HOUR_OF_DAY, SettingsManager.getInstance().getAutoEndHour());
            setTime.set(Calendar.MINUTE, SettingsManager.getInstance().getAutoEndMinute());
            long abs = Math.abs(current - setTime.getTimeInMillis());
            if (abs < TimeUnit.MINUTES.toMillis(5)) {
                SettingsManager.getInstance().setMoonOn(false);
            }
        }
        scheduleRefresh();
    }

    private void toggleMoon() {
        SettingsManager.getInstance().setMoonOn(!SettingsManager.getInstance().isMoonOn());
    }

    /**
     * Actions that match no case leave the theme unchanged. The action must not be null, because a
     * switch on a null String throws.
     */
    private void setThemeFromAction(String action) {
        switch (action) {
            case "action_theme_moon":
                SettingsManager.getInstance().setTheme("moon");
                break;
            case "action_theme_fire":
                SettingsManager.getInstance().setTheme("fire");
                break;
            case "action_theme_nature":
                SettingsManager.getInstance().setTheme("nature");
                break;
            case "action_theme_bulb":
                SettingsManager.getInstance().setTheme("bulb");
                break;
            case "action_theme_dawn":
                SettingsManager.getInstance().setTheme("dawn");
                break;
            case "action_theme_umbrella":
                SettingsManager.getInstance().setTheme("umbrella");
                break;
            case "action_theme_lamp":
                SettingsManager.getInstance().setTheme("lamp");
                break;
            case "action_theme_sun_cloud":
                SettingsManager.getInstance().setTheme("sun_cloud");
                break;
        }
    }

    private void scheduleRefresh() {
        // Posts to the thread that called this method and redraws the widgets 2 minutes later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WidgetUpdater.getInstance().update(getApplicationContext());
            }
        }, TimeUnit.MINUTES.toMillis(2));
    }

    private void updateNotification() {
        // The service stays in the foreground while auto mode is on, even with the filter off, so
        // the tick handler keeps running.
        if (SettingsManager.getInstance().isMoonOn() || SettingsManager.getInstance().isAutoMode()) {
            Notification notification = NotificationHelper.createNotification(
                    getApplicationContext(),
                    buildRemoteViews(),
                    buildRemoteViews(),
                    createPendingIntent(getApplicationContext(), "action_notification_click", 1002),
                    Drawables.dark_ic_moon,
                    true);
            // The id stays fixed, so each call replaces the same notification rather than adding
            // another.
            startForeground(10028, notification);
        } else {
            // Passing true also removes the notification.
            stopForeground(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        handler = new TickHandler();
        // The first tick comes one interval after creation, not immediately.
        handler.sendEmptyMessageDelayed(1002, REFRESH_INTERVAL);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent. In that case only the notification is
        // updated.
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

            // Widgets and listeners are refreshed after any action, including ones that match no
            // branch above, such as the notification click.
            WidgetRefresher.getInstance().refresh();

            for (UpdateListener listener : listeners) {
                listener.onUpdate();
            }
        }
        // This runs on every start, so the foreground state always follows the current settings.
        updateNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    public interface UpdateListener {
        void onUpdate();
    }

    /**
     * Binding returns no methods. Each bind gets a new instance.
     */
    public class LocalBinder extends Binder {}

    @SuppressLint({"CI_HandlerLeak", "HandlerLeak"})
    private class TickHandler extends Handler {

        // These are the same steps onStartCommand runs after handling an action.
        private void refresh() {
            WidgetRefresher.getInstance().refresh();

            for (UpdateListener listener : listeners) {
                listener.onUpdate();
            }

            updateNotification();
        }

        @Override
        public void handleMessage(Message msg) {
            // Switches the filter at the scheduled begin/end minute, then re-arms the tick.
            if (SettingsManager.getInstance().isAutoMode()) {
                Calendar now = Calendar.getInstance();
                // The begin time is checked first, so if begin and end are the same minute, the
                // filter is turned on.
                if (now.get(Calendar.HOUR_OF_DAY) == SettingsManager.getInstance().getAutoBeginHour()
                        && now.get(Calendar.MINUTE) == SettingsManager.getInstance().getAutoBeginMinute()) {
                    SettingsManager.getInstance().setMoonOn(true);
                    refresh();
                } else if (now.get(Calendar.HOUR_OF_DAY) == SettingsManager.getInstance().getAutoEndHour()
                        && now.get(Calendar.MINUTE) == SettingsManager.getInstance().getAutoEndMinute()) {
                    SettingsManager.getInstance().setMoonOn(false);
                    refresh();
                }
            }

            // The tick is re-armed on every message, even when auto mode is off.
            sendEmptyMessageDelayed(1002, REFRESH_INTERVAL);
        }
    }
}
