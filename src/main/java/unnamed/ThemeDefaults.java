/*
 * Publishes ThemeDefaultValues.defaults as a shared default configuration, fixed once during class
 * initialisation.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final ThemeDefaultValues defaultConfig;

    static {
        ThemeDefaultValues darkDefaults = ThemeDefaultValues.defaults;
        defaultConfig = darkDefaults;
        int themeArrayEnum = ResourceIds.theme;
    }
}
