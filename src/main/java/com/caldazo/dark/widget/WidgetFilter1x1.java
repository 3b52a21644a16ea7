/*
 * The 1x1 home-screen widget's provider. onUpdate and options changes redraw each affected widget
 * through WidgetFilterUpdater. A TOGGLE_FILTER broadcast carrying a widget id toggles the filter
 * for the theme stored for that widget. It then saves state, refreshes the filter and redraws all
 * widgets. Without overlay permission, the broadcast opens HomeActivity with a flag asking it to
 * show the permission dialog.
 */
package com.caldazo.dark.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.caldazo.dark.activity.HomeActivity;

import unnamed.Checks;
import unnamed.FilterController;
import unnamed.ThemeRegistry;
import unnamed.ThemeSaver;
import unnamed.WidgetFilterUpdater;

public final class WidgetFilter1x1 extends AppWidgetProvider {
    /**
     * 0 matches AppWidgetManager.INVALID_APPWIDGET_ID, so it marks a broadcast without a usable
     * widget id.
     */
    public static final int defaultId = 0;

    @Override
    public void onUpdate(
            @NonNull Context context,
            @NonNull AppWidgetManager appWidgetManager,
            @NonNull int[] appWidgetIds
            ) {
        for (int id : appWidgetIds) {
            WidgetFilterUpdater.updateWidgetFilter1x1(context, id);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(
            @NonNull Context context,
            @NonNull AppWidgetManager appWidgetManager,
            int appWidgetId,
            @NonNull Bundle newOptions
            ) {
        WidgetFilterUpdater.updateWidgetFilter1x1(context, appWidgetId);
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // The base call still dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks before the custom action is checked.
        super.onReceive(context, intent);
        if (Checks.areEqual(intent.getAction(), "com.caldazo.dark.widget.TOGGLE_FILTER")) {
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, defaultId);
            if (widgetId != defaultId) {
                // Without overlay permission the filter is not changed at all; the user is sent to
                // the app instead.
                if (!Settings.canDrawOverlays(context)) {
                    Intent i = new Intent(context, HomeActivity.class);
                    // NEW_TASK is required to start an activity from a receiver context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("extra_show_permission_dialog", true);
                    context.startActivity(i);
                }
                else {
                    // The theme comes from this widget's stored configuration, not from the
                    // intent.
                    String theme = WidgetFilterUpdater.getThemeForWidget(widgetId);
                    // Tapping the widget of the theme already on turns the filter off. Any other
                    // case selects the widget's theme and turns the filter on. For example, with
                    // "moon" on, a "moon" widget turns it off, while a "fire" widget switches to
                    // fire.
                    if (ThemeRegistry.enabled && ThemeRegistry.currentTheme().equals(theme))
                        ThemeRegistry.enabled = false;
                    else {
                        ThemeRegistry.selectTheme(theme);
                        ThemeRegistry.enabled = true;
                    }
                    // Every widget is redrawn, not only the tapped one, since each may show the
                    // shared on or off state.
                    ThemeSaver.save();
                    FilterController.refresh();
                    WidgetFilterUpdater.updateAllWidgets(context);
                }
            }
        }
    }
}
