/*
 * Holds the app's theme state as static fields and recomputes it from a theme name and a dark
 * flag. applyTheme reads the stored name from preferences, passes it to setTheme, then notifies
 * weakly held listeners. getThemeColor then serves the computed colours by integer code, and
 * getTypeface loads asset fonts once and caches them. config must be set before applyTheme or
 * setTheme, and application must be set before an uncached font is requested.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;

import com.caldazo.dark.DarkApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ThemeManager {
    /**
     * Serves as the Context for asset loading and for getContext.
     */
    public static DarkApplication application;
    public static AppConfig config;
    /**
     * Stores WeakReferences, so registering a listener does not keep it alive. The copy-on-write
     * list lets applyTheme iterate while others add.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Maps asset path to Typeface and is not synchronised.
     */
    public static final HashMap typefaceCache = new HashMap();
    public static int themeColor, themeColorFaded, themeColorDark;
    public static int backgroundColor, cardColor;
    public static boolean isDarkTheme = false;
    public static String currentTheme = "";
    public static boolean flag = false;
    public static boolean useCustomFont = false;
    public static int textColor, secondaryTextColor, hintColor, dividerColor;

    public static void applyTheme() {
        // Configuration must be initialized
        if (config == null) {
            Checks.throwUninitialized("config");
            // If throwUninitialized ever returns, throw null raises a NullPointerException, so
            // execution never continues without a config.
            throw null;
        }

        // Find primary theme color
        SharedPreferences prefs = PreferenceHolder.preferences;
        String theme = "theme_green";
        if (prefs != null) {
            String stored = prefs.getString("KEY_THEME", "theme_green");
            if (stored != null) {
                theme = stored;
            }
        }

        // applyTheme always passes true, so after it runs isDarkTheme is true whatever the stored
        // theme.
        setTheme(true, theme);

        // References whose listener was collected stay in the list and are skipped.
        for (WeakReference listenerRef : (CopyOnWriteArrayList<WeakReference>) listeners) {
            OnToggleListener listener = (OnToggleListener) listenerRef.get();
            if (listener != null) listener.onToggled(isDarkTheme);
        }
    }

    public static void setTheme(boolean isDark, String theme) {
        // Both fields are assigned before the config check, so they change even when the check
        // throws.
        isDarkTheme = isDark;
        currentTheme = theme;
        if (config == null) {
            Checks.throwUninitialized("config");
            throw null;
        }

        // Find theme main color
        int color = -13387392; // Default green theme
        // Any unrecognised name, including null-safe defaults from applyTheme, keeps the green
        // colour.
        switch (theme) {
            case "theme_green":
                break;
            case "theme_red":
                color = -587166;
                break;
            case "theme_blue":
                color = -14319106;
                break;
            case "theme_purple":
                color = -1408804;
                break;
            case "theme_orange":
                color = -31134;
                break;
            case "theme_yellow":
                color = -13184;
                break;
        }
        themeColor = color;

        // Theme color with 30% alpha
        themeColorFaded = ((int) MathUtils.clamp(76.5F, 0.0F, 255.0F) << 24) + (themeColor & 16777215);

        // Calculate dark color
        // Alpha is kept and each channel is scaled by 0.75 and truncated, so a channel of 200
        // becomes 150.
        themeColorDark = Color.argb(Color.alpha(color),
                (int) MathUtils.clamp(Color.red(color) * 0.75f, 0.0f, 255.0f),
                (int) MathUtils.clamp(Color.green(color) * 0.75f, 0.0f, 255.0f),
                (int) MathUtils.clamp(Color.blue(color) * 0.75f, 0.0f, 255.0f));

        // Find other constants
        if (config == null) {
            Checks.throwUninitialized("config");
            throw null;
        }
        // Each surface and text colour has a dark and a light value picked by isDarkTheme, while
        // dividerColor is the same in both modes.
        backgroundColor = isDarkTheme ? -14671580 : -1;

        cardColor = isDarkTheme ? -15526890 : -854535;

        textColor = isDarkTheme ? -3355444 : -12828086;

        secondaryTextColor = isDarkTheme ? -7829368 : -10456966;

        hintColor = isDarkTheme ? -12303292 : -4406582;

        dividerColor = 167772160;
    }

    /**
     * The font string is an asset path and serves as the cache key, so each path is created from
     * assets once and then reused.
     */
    public static Typeface getTypeface(String font) {
        Typeface typeface = (Typeface) typefaceCache.get(font);
        
        // Typeface is null, create and store it
        if (typeface == null) {
            Context ctx = application;
            if (ctx == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            
            typeface = Typeface.createFromAsset(ctx.getAssets(), font);
            typefaceCache.put(font, typeface);
        }

        return typeface;
    }

    public static void addListener(OnToggleListener listener) {
        listeners.add(new WeakReference(listener));
    }

    /**
     * Codes 0 to 8 select a computed colour, and any other code falls back to backgroundColor.
     */
    public static int getThemeColor(int type) {
        switch (type) {
            case 0:
                return backgroundColor;
            case 1:
                return cardColor;
            case 2:
                return themeColor;
            case 3:
                return themeColorFaded;
            case 4:
                return themeColorDark;
            case 5:
                return textColor;
            case 6:
                return secondaryTextColor;
            case 7:
                return hintColor;
            case 8:
                // Text color with 30% alpha
                // Same 76 alpha as themeColorFaded, but recomputed from the current textColor on
                // every call.
                return ((int) MathUtils.clamp(76.5F, 0.0F, 255.0F) << 24) + (textColor & 16777215);
            default:
                return backgroundColor;
        }
    }

    /**
     * Instance methods read the static fields, so this object only exposes the shared state.
     */
    private static final ThemeManager INSTANCE = new ThemeManager();

    /** The one instance, for callers that reach the state through an object (the sound module). */
    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return application;
    }

    /**
     * Returns the same value as getThemeColor(2).
     */
    public int getThemeColor() {
        return themeColor;
    }
}
