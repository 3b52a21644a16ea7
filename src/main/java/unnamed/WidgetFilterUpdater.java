/*
 * Renders the filter app widgets as RemoteViews and refreshes them. A static list pairs each
 * widget provider class name with an updater. updateAllWidgets walks that list, asks
 * AppWidgetManager for each provider's widget ids in this package and invokes the updater once per
 * id. The 1x1 renderer draws one button for the widget's stored theme, and the 4x2 renderer draws
 * a grid of eight theme cells. Both highlight a theme only while ThemeRegistry reports the filter
 * enabled with that theme current, and both attach toggle broadcasts.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.caldazo.dark.R$id;
import com.caldazo.dark.R$layout;
import com.caldazo.dark.widget.WidgetFilter1x1;
import com.caldazo.dark.widget.WidgetFilter4x2;
import com.caldazo.dark.widget.WidgetUpdater1;
import com.caldazo.dark.widget.WidgetUpdater2;

import java.util.Arrays;
import java.util.List;

public final class WidgetFilterUpdater {
    /**
     * Built once in the static initializer, and its order decides the order in which
     * updateAllWidgets refreshes providers.
     */
    public static final List<ProviderEntry> widgetProviders;

    static {
        WidgetFilterUpdater updater = new WidgetFilterUpdater();
        widgetProviders = Arrays.asList(new ProviderEntry[]{new ProviderEntry(WidgetFilter1x1.class.getName(), new WidgetUpdater1(updater)), new ProviderEntry(WidgetFilter4x2.class.getName(), new WidgetUpdater2(updater))});
    }

    public static String getThemeForWidget(int i) {
        String m = DimensionUtils.concat("widget_filter_theme_", i);
        SharedPreferences sharedPreferences = PreferenceHolder.preferences;
        // Falls back to nature both when preferences are not yet available and when the stored
        // value is null.
        String string = sharedPreferences != null ? sharedPreferences.getString(m, "nature") : null;
        return string == null ? "nature" : string;
    }

    public static void updateAllWidgets(Context context) {
        // The catch wraps the whole loop, so an exception from any provider or updater ends the
        // pass and later widgets are not refreshed.
        try {
            for (ProviderEntry provider : widgetProviders) {
                ComponentName componentName = new ComponentName(context.getPackageName(), provider.className);
                int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
                appWidgetIds.getClass();
                for (int i : appWidgetIds) {
                    provider.updater.invoke(context, i);
                }
            }
        } catch (Exception unused) {
        }
    }

    public static void updateWidgetFilter1x1(Context context, int i) {
        int sizeMode;
        int shape;
        context.getClass();
        // Starts from the smaller widget dimension, and the size modes below can replace it.
        float size = Math.min((float) PreferenceHolder.getWidgetWidth(context, i), (float) PreferenceHolder.getWidgetHeight(context, i));
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R$layout.widget_filter_1x1);
        String m = DimensionUtils.concat("widget_size_", i);
        SharedPreferences sharedPreferences = PreferenceHolder.preferences;
        if (sharedPreferences != null) {
            sizeMode = sharedPreferences.getInt(m, 1);
        } else {
            sizeMode = 1;
        }
        // Size 2 keeps the widget's own size
        if (sizeMode == 0) {
            // Mode 0 fixes 60dp, while mode 1 (the default) and any other value besides 2 fix
            // 66dp.
            size = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
        } else if (sizeMode != 2) {
            size = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66.0f);
        }
        String m2 = DimensionUtils.concat("widget_shape_", i);
        SharedPreferences sharedPreferences2 = PreferenceHolder.preferences;
        if (sharedPreferences2 != null) {
            shape = sharedPreferences2.getInt(m2, 1);
        } else {
            shape = 1;
        }
        // Shape 0 uses half the side as corner radius and any other shape a third, e.g. side 66
        // gives 33 or 22.
        float radius = size / (shape == 0 ? 2.0f : 3.0f);
        String themeForWidget = getThemeForWidget(i);
        FilterTheme theme = ThemeRegistry.findTheme(themeForWidget);
        // An unknown stored theme falls back to nature, and getClass throws NullPointerException
        // if nature is missing too.
        if (theme == null) {
            theme = ThemeRegistry.findTheme("nature");
            theme.getClass();
        }
        int color = theme.color;
        // Active only while the filter is enabled and the current theme equals this widget's
        // theme. Active buttons take the theme color, and inactive ones a fixed color.
        boolean active = ThemeRegistry.enabled && ThemeRegistry.currentTheme().equals(themeForWidget);
        Bitmap background = active ? PreferenceHolder.createRoundedBitmap(size, size, radius, color) : PreferenceHolder.createRoundedBitmap(size, size, radius, -14671580);
        int iconColor = !active ? -3355444 : -14671580;
        // The icon side is the button side divided by 2.5 and truncated, e.g. 66 gives 26.4,
        // stored as 26.
        int iconSize = (int) (size / 2.5);
        Bitmap icon = PreferenceHolder.createTintedIcon(context, theme.iconRes, iconColor, iconSize, iconSize);
        remoteViews.setImageViewBitmap(R$id.widget_bg, background);
        remoteViews.setImageViewBitmap(R$id.filter_icon, icon);
        Intent intent = new Intent(context, WidgetFilter1x1.class);
        intent.setAction("com.caldazo.dark.widget.TOGGLE_FILTER");
        intent.putExtra("appWidgetId", i);
        // The widget id serves as request code, so each widget gets its own PendingIntent.
        // PendingIntents that differ only in extras count as the same, and FLAG_UPDATE_CURRENT
        // would then overwrite the appWidgetId extra.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        broadcast.getClass();
        remoteViews.setOnClickPendingIntent(R$id.widget_bg, broadcast);
        try {
            // Update failures are swallowed, so a failed refresh is silent.
            AppWidgetManager.getInstance(context).updateAppWidget(i, remoteViews);
        } catch (Exception unused) {
        }
    }

    public static void updateWidgetFilter4x2(Context context, int i) {
        float width = PreferenceHolder.getWidgetWidth(context, i);
        float height = PreferenceHolder.getWidgetHeight(context, i);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R$layout.widget_filter_4x2);
        // The whole widget background uses the full widget size with a fixed 22dp corner radius.
        remoteViews.setImageViewBitmap(R$id.widget_bg, PreferenceHolder.createRoundedBitmap(width, height, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22.0f, Resources.getSystem().getDisplayMetrics()), -14671580));
        Iterable<String> themes = Arrays.asList(new String[]{"nature", "moon", "fire", "bulb", "lamp", "dawn", "umbrella", "sun_cloud"});
        // Four columns and two rows of theme cells
        float cellWidth = (width - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, Resources.getSystem().getDisplayMetrics())) / 4.0f;
        float cellHeight = (height - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, Resources.getSystem().getDisplayMetrics())) / 2.0f;
        float radius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        // Running index, where i4 is the one-based cell number used to find the filter_bg_N and
        // filter_icon_N views. List order therefore maps nature to cell 1 and sun_cloud to cell 8.
        int i3 = 0;
        for (String str : themes) {
            int i4 = i3 + 1;
            if (i3 >= 0) {
                String str2 = str;
                FilterTheme theme = ThemeRegistry.findTheme(str2);
                if (theme == null) {
                    theme = ThemeRegistry.findTheme("nature");
                    theme.getClass();
                }
                int color = theme.color;
                boolean active = ThemeRegistry.enabled && ThemeRegistry.currentTheme().equals(str2);
                // Inactive cells replace the theme color with one fixed color, so only the current
                // theme's cell shows its own color.
                if (!active) {
                    color = -15526890;
                }
                Bitmap background = PreferenceHolder.createRoundedBitmap(cellWidth, cellHeight, radius, color);
                int iconColor = active ? -14671580 : -3355444;
                // The icon side is a third of the cell width, truncated to whole pixels.
                int iconSize = (int) (cellWidth / 3.0f);
                Bitmap icon = PreferenceHolder.createTintedIcon(context, theme.iconRes, iconColor, iconSize, iconSize);
                int identifier = context.getResources().getIdentifier(DimensionUtils.concat("filter_bg_", i4), "id", context.getPackageName());
                int identifier2 = context.getResources().getIdentifier(DimensionUtils.concat("filter_icon_", i4), "id", context.getPackageName());
                remoteViews.setImageViewBitmap(identifier, background);
                remoteViews.setImageViewBitmap(identifier2, icon);
                Intent intent = new Intent(context, WidgetFilter4x2.class);
                intent.setAction("com.caldazo.dark.widget.TOGGLE_FILTER_4X2");
                intent.putExtra("appWidgetId", i);
                intent.putExtra("extra_filter_theme", str2);
                // The theme hash plus the widget id gives each cell of each widget a separate
                // request code, so cells keep their own extra_filter_theme extra.
                PendingIntent broadcast = PendingIntent.getBroadcast(context, str2.hashCode() + i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                broadcast.getClass();
                remoteViews.setOnClickPendingIntent(identifier, broadcast);
                i3 = i4;
            } else {
                throw new ArithmeticException("Index overflow has happened.");
            }
        }
        try {
            AppWidgetManager.getInstance(context).updateAppWidget(i, remoteViews);
        } catch (Exception unused) {
        }
    }
}
