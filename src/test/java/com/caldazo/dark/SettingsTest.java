/*
 * Works the Settings screen under Robolectric the way a user would. Each test opens
 * SettingActivity, finds rows in its RecyclerView by their title text after forcing a layout tall
 * enough for every row, clicks them, and checks the started intents, dialog fragments, language
 * sheets, toasts and saved preferences. setUp clears static state that would otherwise leak
 * between tests: the filter, CommonData.languages and ThemeManager.listeners. It also records the
 * default Locale, which tearDown puts back so a language change cannot carry into the next test.
 * Most tests advance the main looper 500 ms after opening or going back so the swipe frame's slide
 * has finished before they assert or click.
 */
package com.caldazo.dark;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.dark.activity.InstructionsActivity;
import com.caldazo.dark.activity.SettingActivity;
import com.caldazo.dark.widget.WidgetPreviewActivity;
import com.caldazo.walkr.R;
import com.caldazo.walkr.common.UpgradeActivity;
import com.caldazo.walkr.dialog.DialogRate;
import com.caldazo.walkr.sheet.SheetLanguage;
import com.caldazo.walkr.theme.ThemeCircleLayout;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.view.CircleCheckView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CommonData;
import unnamed.ThemeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Settings screen as a user works it: the swipe frame, each row and the screens, dialogs,
 * sheets and intents the rows lead to, and the choices that must survive a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application context that every test uses for strings, intents and preferences.
     */
    private Application app;
    /**
     * The same preferences file the app reads, so the tests can seed it before opening a screen
     * and can check the values a screen saves.
     */
    private SharedPreferences prefs;
    /**
     * The JVM default Locale as it stood before the test, kept so tearDown can restore it.
     */
    private Locale startLocale;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("com.caldazo.moon", Context.MODE_PRIVATE);
        FreshProcess.resetFilter();
        // CommonData.languages is a static collection, so entries filled by an earlier test would
        // otherwise still be there and change what the sheet lists.
        CommonData.languages.clear();
        // Drops theme listeners registered by activities from earlier tests, so a theme change
        // notifies only the screens of the current test.
        ThemeManager.listeners.clear();
        startLocale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(startLocale);
    }

    private SettingActivity openSettings() {
        // setup() runs create through resume and makes the activity visible. The 500 ms idle that
        // follows lets the slide-in finish, which swipeFrameSlidesInAndItsBackButtonSlidesItOut
        // shows ends at translation 0.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return settings;
    }

    /** The list's rows after a layout tall enough to hold them all. */
    private static List<View> rows(RecyclerView list) {
        // An exact 1080 x 6000 measure makes the RecyclerView lay out every row at once. With a
        // shorter height, rows past the bottom would not be children and row() would fail to find
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        // getChildCount counts only the views that were laid out, which after the tall layout
        // means every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private View row(SettingActivity settings, int titleRes) {
        String title = app.getString(titleRes);
        // Matches rows by the exact text of item_title and skips rows that have no title view,
        // such as separators. If two rows share a title, the first one wins.
        for (View row : rows(settings.getRecyclerView())) {
            TextView text = row.findViewById(R.id.item_title);
            if (text != null && title.contentEquals(text.getText())) {
                return row;
            }
        }
        // fail throws an AssertionError, so the return null below is only there to satisfy the
        // compiler.
        fail("no row " + title);
        return null;
    }

    private static String text(View row, int id) {
        // Throws NullPointerException if the row has no view with that id, and ClassCastException
        // if the view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsListsItsRowsInOrderWithTitlesAndIcons() {
        SettingActivity settings = openSettings();
        List<String> titles = new ArrayList<>();
        for (View row : rows(settings.getRecyclerView())) {
            TextView title = row.findViewById(R.id.item_title);
            if (title != null) {
                titles.add(title.getText().toString());
                // Every titled row must also have a ThemeIcon with a non-zero imageResId, which
                // shows each row set its icon.
                assertTrue(((ThemeIcon) row.findViewById(R.id.item_icon)).imageResId != 0);
            }
        }
        // The exact order of the titled rows, upgrade first. proBuildHasNoUpgradeRow checks the
        // same list without that row.
        int[] expected = {R.string.setting_upgrade_title, R$string.setting_welcome_title, R.string.setting_theme_title,
                R.string.setting_language_switch, R.string.setting_rate_title, R.string.setting_share_title, R.string.setting_feedback_title};
        // The size check comes first, so a missing or extra row fails clearly before the titles
        // are compared one by one.
        assertEquals(expected.length, titles.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(app.getString(expected[i]), titles.get(i));
        }
        assertEquals(app.getString(R$string.setting_welcome_content), text(row(settings, R$string.setting_welcome_title), R.id.item_content));
        assertEquals(app.getString(R.string.setting_rate_content), text(row(settings, R.string.setting_rate_title), R.id.item_content));
    }

    @Test
    public void swipeFrameSlidesInAndItsBackButtonSlidesItOut() {
        // Only create() is run here, so the frame can be seen as INVISIBLE before start and resume
        // begin the slide-in.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).create();
        SettingActivity settings = controller.get();
        assertEquals(View.INVISIBLE, settings.swipeLayout.getVisibility());
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, settings.swipeLayout.getVisibility());
        assertEquals(0f, settings.swipeLayout.getTranslationX(), 0f);

        // The back button slides the frame out to the right by its full width, with 1 px of
        // tolerance, and the activity finishes only after that.
        settings.getBackButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(settings.swipeLayout.getWidth() > 0);
        assertEquals(settings.swipeLayout.getWidth(), settings.swipeLayout.getTranslationX(), 1f);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backKeySlidesTheFrameOutBeforeFinishing() {
        SettingActivity settings = openSettings();
        // Back does not finish at once. The activity is still running until the slide-out
        // animation has played through the 500 ms idle.
        settings.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(settings.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(settings.swipeLayout.getWidth(), settings.swipeLayout.getTranslationX(), 1f);
        assertTrue(settings.isFinishing());
    }

    /** In landscape the frame slides along Y, in and out. */
    @Test
    @Config(qualifiers = "land")
    public void landscapeFrameSlidesVertically() {
        // With the land qualifier the frame moves along Y: it ends at translation equal to its
        // height while X stays at 0.
        SettingActivity settings = openSettings();
        assertEquals(0f, settings.swipeLayout.getTranslationY(), 0f);
        settings.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(settings.swipeLayout.getHeight() > 0);
        assertEquals(settings.swipeLayout.getHeight(), settings.swipeLayout.getTranslationY(), 1f);
        assertEquals(0f, settings.swipeLayout.getTranslationX(), 0f);
        assertTrue(settings.isFinishing());
    }

    /**
     * From the launcher: Home, Settings, Upgrade. The screen shows the pro app with one indicator
     * circle per screenshot, moves on to the next screenshot by itself after 3 s, opens the pro
     * app's store page and closes.
     */
    @Test
    public void upgradeFromHomeShowsTheProAppAndScrollsItsScreenshots() {
        // The same preference is set before every HomeActivity these tests build.
        prefs.edit().putBoolean("key_welcome_show", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R$id.setting).performClick();
        // The Settings screen is built from the exact intent Home started, so any extras it
        // carried are kept.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row(settings, R.string.setting_upgrade_title).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());

        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, next).setup().get();
        ViewGroup content = upgrade.getContentContainer();
        assertNotNull(((ImageView) content.findViewById(R.id.upgrade_icon)).getDrawable());
        assertEquals(app.getString(R.string.setting_upgrade_title), text(content, R.id.upgrade_title));
        assertEquals(app.getString(R.string.setting_upgrade_content), text(content, R.id.upgrade_desc));
        assertEquals(app.getString(R.string.setting_upgrade_tip), text(content, R.id.upgrade_detail));
        ViewGroup circles = content.findViewById(com.caldazo.walkr.common.R.id.upgrade_circle_layout);
        // There is one indicator circle per screenshot, and there are three screenshots.
        assertEquals(3, circles.getChildCount());
        ViewPager pager = content.findViewById(R.id.view_pager);
        int first = pager.getCurrentItem();
        // The pager may start at an index other than 0, but that index is a multiple of three, so
        // it still points at the first screenshot.
        assertEquals(0, first % 3);
        // colorMode 2 marks the circle of the current screenshot and 1 marks the others. After the
        // 3 s auto-advance the mark moves from circle 0 to circle 1.
        assertEquals(2, ((ThemeCircleLayout) circles.getChildAt(0)).colorMode);
        assertEquals(1, ((ThemeCircleLayout) circles.getChildAt(1)).colorMode);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The pager moves exactly one item, for example from 0 to 1, without any swipe.
        assertEquals(first + 1, pager.getCurrentItem());
        assertEquals(1, ((ThemeCircleLayout) circles.getChildAt(0)).colorMode);
        assertEquals(2, ((ThemeCircleLayout) circles.getChildAt(1)).colorMode);

        content.findViewById(com.caldazo.walkr.common.R.id.upgrade_update).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link targets the pro app's package, not the package under test.
        assertEquals(Uri.parse("market://details?id=com.caldazo.blue.light.filter.pro"), store.getData());
        assertFalse(upgrade.isFinishing());
        content.findViewById(com.caldazo.walkr.common.R.id.upgrade_close).performClick();
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void instructionsRowOpensTheFourIllustratedCards() {
        SettingActivity settings = openSettings();
        row(settings, R$string.setting_welcome_title).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());

        InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class, next).setup().get();
        List<View> rows = rows(instructions.getRecyclerView());
        // There are seven rows: the four cards sit at even indices 0, 2, 4 and 6, and untitled
        // separators of non-zero height sit at 1, 3 and 5. For i = 2 the card is row 4 and the
        // separator before it is row 3.
        assertEquals(7, rows.size());
        int[] titles = {R$string.welcome_sleep_title, R$string.welcome_blue_night_title, R$string.welcome_melatonin_title, R$string.welcome_filter_title};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(app.getString(titles[i]), text(rows.get(2 * i), R$id.item_title));
            if (i > 0) {
                assertNull(rows.get(2 * i - 1).findViewById(R$id.item_title));
                assertTrue(rows.get(2 * i - 1).getHeight() > 0);
            }
        }
    }

    @Test
    public void colourSwatchRecoloursOpenScreensAndSurvivesARestart() {
        SettingActivity settings = openSettings();
        View themeRow = row(settings, R.string.setting_theme_title);
        CircleCheckView red = themeRow.findViewById(R.id.theme_red);
        ThemeIcon icon = row(settings, R.string.setting_rate_title).findViewById(R.id.item_icon);
        // The theme colour before the click, kept to show that the click changed it.
        int green = ThemeManager.themeColor;

        red.performClick();
        assertEquals("theme_red", prefs.getString("KEY_THEME", null));
        assertEquals("theme_red", ThemeManager.currentTheme);
        assertTrue(green != ThemeManager.themeColor);
        assertTrue(red.checked);
        assertFalse(((CircleCheckView) themeRow.findViewById(R.id.theme_green)).checked);
        // bitmapCache is keyed by colour. The rate icon's bitmap must be the cached one for the
        // new colour, which shows that already open rows were recoloured.
        assertEquals(icon.bitmapCache.get(ThemeManager.themeColor), ((BitmapDrawable) icon.getDrawable()).getBitmap());

        // Changes the in-memory theme and then runs application startup again. Getting theme_red
        // back shows that startup reads the stored KEY_THEME value.
        ThemeManager.setTheme(true, "theme_green");
        app.onCreate();
        assertEquals("theme_red", ThemeManager.currentTheme);
        assertTrue(((CircleCheckView) row(openSettings(), R.string.setting_theme_title).findViewById(R.id.theme_red)).checked);
    }

    @Test
    public void languageRowShowsTheLanguageAndItsSheetRestartsTheAppInThePickedOne() {
        SettingActivity settings = openSettings();
        View languageRow = row(settings, R.string.setting_language_switch);
        // With no stored language the row shows the system-language label.
        assertEquals(app.getString(R.string.setting_language_system), text(languageRow, R.id.item_content));

        languageRow.performClick();
        SheetLanguage sheet = findSheet(settings);
        // Opening the sheet starts nothing; only confirming a different language restarts the app.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The sheet holds 15 language views keyed by language code, and "fr" is one of those keys.
        assertEquals(15, sheet.cache.size());
        ((View) sheet.cache.get("fr")).performClick();
        sheet.findViewById(R.id.button_positive).performClick();

        assertEquals("fr", prefs.getString("KEY_PREFERENCE_LANGUAGE", null));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        prefs.edit().putBoolean("key_welcome_show", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        // The restarted Home must come up with French as its first configuration locale.
        assertEquals("fr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Français", text(row(openSettings(), R.string.setting_language_switch), R.id.item_content));
    }

    /** The sheet marks the language in use, and the row names it as the sheet does. */
    @Test
    public void languageSheetMarksTheLanguageInUseAndKeepingItRestartsNothing() {
        // Seeds a stored language before the screen opens, so both the row and the sheet start
        // from it.
        prefs.edit().putString("KEY_PREFERENCE_LANGUAGE", "ja").commit();
        SettingActivity settings = openSettings();
        View languageRow = row(settings, R.string.setting_language_switch);
        languageRow.performClick();
        SheetLanguage sheet = findSheet(settings);
        View selected = (View) sheet.cache.get("ja");
        assertEquals(text(selected, R.id.language_name), text(languageRow, R.id.item_content));
        // colorMode 2 on the container marks the selected language in the sheet.
        assertEquals(2, ((ThemeRectRelativeLayout) selected.findViewById(R.id.language_container)).colorMode);

        // Confirming the language already in use starts no activity and leaves the stored value
        // unchanged.
        sheet.findViewById(R.id.button_positive).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("ja", prefs.getString("KEY_PREFERENCE_LANGUAGE", null));
    }

    /** While the language sheet is open, the back key closes the sheet and leaves the screen. */
    @Test
    public void backKeyClosesTheLanguageSheetFirst() {
        SettingActivity settings = openSettings();
        row(settings, R.string.setting_language_switch).performClick();
        findSheet(settings);
        // The first back closes only the sheet. The screen finishes only on a second back.
        settings.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, sheets(settings).size());
        assertFalse(settings.isFinishing());

        settings.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void languageRowGoArrowOpensTheWidgetPreviews() {
        SettingActivity settings = openSettings();
        // The row's go arrow opens the widget previews and does not open the language sheet.
        row(settings, R.string.setting_language_switch).findViewById(R.id.item_go).performClick();
        assertEquals(WidgetPreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, sheets(settings).size());
    }

    @Test
    public void rateRowOpensTheRateDialogWhoseStoreButtonOpensThePlayStore() {
        SettingActivity settings = openSettings();
        row(settings, R.string.setting_rate_title).performClick();
        // The dialog fragment is added through a pending transaction, so the looper runs once
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogRate dialog = (DialogRate) settings.getSupportFragmentManager().findFragmentByTag("DialogRate");
        assertTrue(dialog.isAdded());

        dialog.getRootView().findViewById(R.id.button_google).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // The view intent names the store app's package, so it goes straight to that app.
        assertEquals("com.android.vending", store.getPackage());
        shadowOf(Looper.getMainLooper()).idle();
        // After the store opens, the dialog is gone from the fragment manager.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("DialogRate"));
    }

    /** Without the Play Store app the rate button opens the store's web page. */
    @Test
    public void rateFallsBackToTheWebStorePage() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents
        // nothing resolves, so the store-app intent fails. The registered https filter then lets
        // the web link resolve.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        SettingActivity settings = openSettings();
        row(settings, R.string.setting_rate_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogRate dialog = (DialogRate) settings.getSupportFragmentManager().findFragmentByTag("DialogRate");

        dialog.getRootView().findViewById(R.id.button_google).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareRowOpensAChooserWithTheShareTexts() {
        SettingActivity settings = openSettings();
        row(settings, R.string.setting_share_title).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R$string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(app.getString(R$string.setting_share_content_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(app.getString(R$string.setting_share_content_detail)));
        assertTrue(text.endsWith("details?id=" + app.getPackageName()));
    }

    @Test
    public void feedbackRowOpensTheMailChooser() {
        SettingActivity settings = openSettings();
        row(settings, R.string.setting_feedback_title).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }

    /** Where nothing can take the mail, the row says so in a toast instead of failing. */
    @Test
    public void feedbackWithoutAMailAppShowsAToast() {
        // With activity checks on and no mail handler registered, nothing starts. The screen shows
        // a toast and stays open.
        shadowOf(app).checkActivities(true);
        SettingActivity settings = openSettings();
        row(settings, R.string.setting_feedback_title).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    /** The pro build has nothing to upgrade to: its list starts at the instructions row. */
    @Test
    public void proBuildHasNoUpgradeRow() {
        // The package name reads as the pro build's while the screen builds its list.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle state) {
                // The package name reads as the pro build's only from just before onCreate to just
                // after it. Restoring it in post-create keeps the change from reaching later code.
                setPackageName(activity, "com.caldazo.blue.light.filter.pro");
            }

            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                setPackageName(activity, app.getApplicationInfo().packageName);
            }
        });
        // The first row is the instructions row, which shows there is no upgrade row in the pro
        // build.
        View first = rows(openSettings().getRecyclerView()).get(0);
        assertEquals(app.getString(R$string.setting_welcome_title), text(first, R.id.item_title));
    }

    private static List<SheetLanguage> sheets(SettingActivity settings) {
        // The language sheet is added as a direct child of the window's decor view, so only those
        // children are scanned. A sheet nested deeper would not be counted.
        ViewGroup decor = (ViewGroup) settings.getWindow().getDecorView();
        List<SheetLanguage> sheets = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SheetLanguage) {
                sheets.add((SheetLanguage) decor.getChildAt(i));
            }
        }
        return sheets;
    }

    private static SheetLanguage findSheet(SettingActivity settings) {
        List<SheetLanguage> sheets = sheets(settings);
        // Requires exactly one open sheet, so a second sheet opened by a double click also fails
        // the test.
        assertEquals(1, sheets.size());
        return sheets.get(0);
    }

    private static void setPackageName(Activity activity, String packageName) {
        // Writes mPackageName on the base context's mPackageInfo object, so that getPackageName on
        // the activity returns the given name.
        ReflectionHelpers.setField(ReflectionHelpers.getField(activity.getBaseContext(), "mPackageInfo"), "mPackageName", packageName);
    }

    /** Lifecycle callbacks that do nothing unless overridden. */
    private abstract static class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
