/*
 * Turns a stored language value into a Locale and applies it in one of two ways. wrap returns a
 * new context and leaves the base untouched. setLocale changes the JVM default and the
 * application's shared resources in place. DEFAULT_LANGUAGE is resolved on each call, so it
 * follows later system language changes.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a UI language: a language tag such as "en" or "zh-cn", or DEFAULT_LANGUAGE for the
 * system language.
 */
public final class LocaleHelper {
    public static final String DEFAULT_LANGUAGE = "system_language";

    private LocaleHelper() {
    }

    public static Locale toLocale(String language) {
        if (DEFAULT_LANGUAGE.equals(language)) {
            // Resources.getSystem reads the device configuration, which a locale set on the app's
            // own resources does not affect. getLocales requires API 24.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        // forLanguageTag expects hyphen-separated tags such as "zh-cn". A tag it cannot parse
        // yields an empty locale rather than an exception.
        return Locale.forLanguageTag(language);
    }

    /**
     * The base context with its configuration set to the language's locale.
     */
    public static Context wrap(Context base, String language) {
        // Copies the configuration, so the base context's own resources are not modified.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(toLocale(language));
        return base.createConfigurationContext(configuration);
    }

    /**
     * Switches the application's resources to the language's locale.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Application application, String language) {
        Locale locale = toLocale(language);
        // Changing the default also affects formatting that relies on Locale.getDefault, such as
        // String.format without a locale argument.
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // updateConfiguration changes the application's shared Resources object in place, unlike
        // wrap, which builds a separate context.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
