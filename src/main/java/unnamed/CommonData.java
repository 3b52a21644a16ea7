package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The chosen UI language (pref "KEY_PREFERENCE_LANGUAGE", LocaleHelper.DEFAULT_LANGUAGE when none
 * is stored) and the shared language list, cleared when the language changes.
 */
public final class CommonData {
    public static final ArrayList languages = new ArrayList();

    private CommonData() {
    }

    public static String currentLanguage() {
        SharedPreferences preferences = PreferenceHolder.preferences;
        String language = preferences != null ? preferences.getString("KEY_PREFERENCE_LANGUAGE", LocaleHelper.DEFAULT_LANGUAGE) : null;
        return language != null ? language : LocaleHelper.DEFAULT_LANGUAGE;
    }
}
