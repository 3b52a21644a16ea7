/*
 * Keeps its state in static fields only, so the state lives as long as the process and holds the
 * defaults below until ThemeSaver.load overwrites them.
 */
package unnamed;

import java.util.HashMap;

/**
 * The filter themes registered at application start (key to FilterTheme) and the filter state:
 * on/off and the key of the selected theme. ThemeSaver persists the state. The class reads no
 * preferences when it loads, because DarkApplication touches it before preferences are set.
 */
public final class ThemeRegistry {
    public static final HashMap<String, FilterTheme> themes = new HashMap<>();
    public static boolean enabled;
    /**
     * The default key until a saved one is loaded; ThemeSaver.load also falls back to it when no
     * key is stored.
     */
    private static String current = "nature";

    private ThemeRegistry() {
    }

    public static String currentTheme() {
        return current;
    }

    public static void selectTheme(String key) {
        // The key is not checked against themes, so it can name a theme that findTheme does not
        // return.
        current = key;
    }

    /**
     * The registered theme for key, or null if there is none.
     */
    public static FilterTheme findTheme(String key) {
        return themes.get(key);
    }
}
