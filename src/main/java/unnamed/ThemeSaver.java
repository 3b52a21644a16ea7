/*
 * save and load use the same two keys, so the values one save writes are the ones a later load
 * restores.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Persists the filter state of ThemeRegistry (on/off and the selected theme) and loads it at
 * application start. Nothing is read or written while preferences are unset.
 */
public final class ThemeSaver {
    public static final String KEY_ENABLED = "key_filter_enabled";
    public static final String KEY_THEME = "key_filter_theme";

    private ThemeSaver() {
    }

    public static void save() {
        SharedPreferences preferences = PreferenceHolder.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(KEY_ENABLED, ThemeRegistry.enabled);
            editor.putString(KEY_THEME, ThemeRegistry.currentTheme());
            // apply stores the change in memory and writes it to disk in the background, so save
            // returns at once and is cheap to call from click handlers.
            editor.apply();
        }
    }

    public static void load() {
        SharedPreferences preferences = PreferenceHolder.preferences;
        if (preferences != null) {
            // Missing keys fall back to off and to the registry's current key, so a first run
            // keeps the defaults.
            ThemeRegistry.enabled = preferences.getBoolean(KEY_ENABLED, false);
            ThemeRegistry.selectTheme(preferences.getString(KEY_THEME, ThemeRegistry.currentTheme()));
        }
    }
}
