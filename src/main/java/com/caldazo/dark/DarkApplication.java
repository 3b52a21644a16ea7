/*
 * Sets up process-wide state when the app starts. In attachBaseContext it opens the shared
 * preferences, fills ThemeRegistry with eight filter themes and wraps the base context with a
 * locale. In onCreate it picks the saved theme, hands it to ThemeManager and then restores the
 * filter. Android calls attachBaseContext before onCreate, so the preferences that onCreate reads
 * are already assigned by then. All of this shared state lives in static fields of other classes.
 */
package com.caldazo.dark;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.CommonData;
import unnamed.FilterController;
import unnamed.FilterTheme;
import unnamed.LocaleHelper;
import unnamed.PreferenceHolder;
import unnamed.ThemeManager;
import unnamed.ThemeRegistry;
import unnamed.ThemeSaver;

public class DarkApplication extends Application {

    /**
     * Assigned in attachBaseContext, so it stays null until the platform attaches this object.
     */
    public static DarkApplication instance;

    @Override
    public void attachBaseContext(Context base) {
        instance = this;
        PreferenceHolder.preferences = base.getSharedPreferences("com.caldazo.moon", Context.MODE_PRIVATE);
        // Each theme is stored under the same key as its first constructor argument, and put
        // replaces an entry with an equal key, so a second run overwrites entries instead of
        // adding duplicates. For example, "nature" maps to a theme built from icon_nature,
        // filter_name_nature, "1900k" and the resolved theme_nature color.
        HashMap<String, FilterTheme> themes = ThemeRegistry.themes;
        themes.put("nature", new FilterTheme("nature", R$drawable.icon_nature, R$string.filter_name_nature, "1900k", base.getResources().getColor(R$color.theme_nature)));
        themes.put("moon", new FilterTheme("moon", R$drawable.icon_moon, R$string.filter_name_moon, "2900k", base.getResources().getColor(R$color.theme_moon)));
        themes.put("fire", new FilterTheme("fire", R$drawable.icon_fire, R$string.filter_name_fire, "1800k", base.getResources().getColor(R$color.theme_fire)));
        themes.put("bulb", new FilterTheme("bulb", R$drawable.icon_bulb, R$string.filter_name_bulb, "2700k", base.getResources().getColor(R$color.theme_bulb)));
        themes.put("lamp", new FilterTheme("lamp", R$drawable.icon_lamp, R$string.filter_name_lamp, "3100k", base.getResources().getColor(R$color.theme_lamp)));
        themes.put("dawn", new FilterTheme("dawn", R$drawable.icon_dawn, R$string.filter_name_dawn, "2000k", base.getResources().getColor(R$color.theme_dawn)));
        themes.put("umbrella", new FilterTheme("umbrella", R$drawable.icon_umbrella, R$string.filter_name_umbrella, "3400k", base.getResources().getColor(R$color.theme_umbrella)));
        themes.put("sun_cloud", new FilterTheme("sun_cloud", R$drawable.icon_sun_cloud, R$string.filter_name_sun_cloud, "4500k", base.getResources().getColor(R$color.theme_sun_cloud)));
        // super is called last, with the locale-wrapped context, so the preferences and registry
        // are filled before it runs.
        super.attachBaseContext(LocaleHelper.wrap(base, CommonData.currentLanguage()));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ThemeManager.config = new AppConfig(11);
        ThemeManager.application = this;
        SharedPreferences sharedPreferences = PreferenceHolder.preferences;
        // Fallback kept when there are no preferences or no saved theme.
        String theme = "theme_green";
        if (sharedPreferences != null) {
            String saved = sharedPreferences.getString("KEY_THEME", "theme_green");
            if (saved != null) {
                theme = saved;
            }
        }
        ThemeManager.currentTheme = theme;
        ThemeManager.isDarkTheme = true;
        ThemeManager.flag = ThemeManager.config.getFlag();
        ThemeManager.setTheme(ThemeManager.isDarkTheme, ThemeManager.currentTheme);
        // The filter comes back as it was left: saved state, then the overlay.
        ThemeSaver.load();
        FilterController.refresh();
    }
}
