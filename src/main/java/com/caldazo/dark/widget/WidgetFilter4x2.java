/*
 * The 4x2 home-screen widget's provider. Updates and option changes redraw each affected widget
 * through WidgetFilterUpdater. A TOGGLE_FILTER_4X2 broadcast carries both the widget id and a
 * theme key, so one widget can offer several themes. The receiver toggles that theme on or off,
 * saves, refreshes the filter and redraws all widgets, or opens HomeActivity to request overlay
 * permission when it is missing.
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

public final class WidgetFilter4x2 extends AppWidgetProvider {
    /**
     * 0 matches AppWidgetManager.INVALID_APPWIDGET_ID and marks a missing id extra.
     */
    public static final int defaultId = 0;

    @Override
    public void onUpdate(
            @NonNull Context context,
            @NonNull AppWidgetManager appWidgetManager,
            @NonNull int[] appWidgetIds
            ) {
        for (int id : appWidgetIds) {
            WidgetFilterUpdater.updateWidgetFilter4x2(context, id);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(
            @NonNull Context context,
            @NonNull AppWidgetManager appWidgetManager,
            int appWidgetId,
            @NonNull Bundle newOptions
    ) {
        WidgetFilterUpdater.updateWidgetFilter4x2(context, appWidgetId);
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // Run first so the standard widget broadcasts still reach onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
        if (Checks.areEqual(intent.getAction(), "com.caldazo.dark.widget.TOGGLE_FILTER_4X2")) {
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, defaultId);
            // Unlike the 1x1 widget, the theme travels in the intent, so each button of this
            // widget can target its own theme.
            String theme = intent.getStringExtra("extra_filter_theme");
            // A broadcast missing either the theme or the id is ignored.
            if (theme != null && widgetId != defaultId) {
                if (!Settings.canDrawOverlays(context)) {
                    Intent i = new Intent(context, HomeActivity.class);
                    // NEW_TASK is needed because a receiver has no activity task to start into.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("extra_show_permission_dialog", true);
                    context.startActivity(i);
                } else {
                    // If the broadcast names the theme already on, the filter turns off; otherwise
                    // that theme is selected and the filter turns on.
                    if (ThemeRegistry.enabled && ThemeRegistry.currentTheme().equals(theme))
                        ThemeRegistry.enabled = false;
                    else {
                        ThemeRegistry.selectTheme(theme);
                        ThemeRegistry.enabled = true;
                    }
                    ThemeSaver.save();
                    FilterController.refresh();
                    // All widgets are redrawn because the on or off state is shared by every
                    // widget, whatever its size.
                    WidgetFilterUpdater.updateAllWidgets(context);
                }
            }
        }
    }
}
