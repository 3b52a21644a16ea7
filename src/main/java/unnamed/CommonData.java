/*
 * Reads the stored UI language from the shared preferences and maps language codes to the display
 * names the language sheet shows; languages is a static list shared by all callers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldazo.walkr.R;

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
        // A null preferences object skips the lookup and yields null here.
        String language = preferences != null ? preferences.getString("KEY_PREFERENCE_LANGUAGE", LocaleHelper.DEFAULT_LANGUAGE) : null;
        // Falls back to the default both when preferences are absent and when getString returns
        // null.
        return language != null ? language : LocaleHelper.DEFAULT_LANGUAGE;
    }

    /**
     * The name the language sheet gives a language code (LanguageSheetAction lists the same codes
     * and names); the system entry and unknown codes get the sheet's system label.
     */
    public static String languageName(Context context, String code) {
        // codes and names are parallel arrays: entry i of one matches entry i of the other, so
        // both must be edited together and stay the same length.
        String[] codes = {"en", "zh-cn", "zh-tw", "in", "ms", "ru", "th", "es", "ja", "pt", "fr", "vi", "de", "ko"};
        String[] names = {"English", "简体中文", "繁體中文", "Indonesia", "Melayu", "P\u0443\u0441\u0441\u043a\u0438\u0439",
                "ภาษาไทย", "Español", "日本語", "Português", "Français", "Tiếng Việt", "Deutsch", "한국어"};
        for (int i = 0; i < codes.length; i++) {
            // The match ignores case, so "ZH-CN" also finds "zh-cn"; a null code matches nothing
            // and falls through to the system label.
            if (codes[i].equalsIgnoreCase(code)) {
                return names[i];
            }
        }
        return context.getString(R.string.setting_language_system);
    }
}
