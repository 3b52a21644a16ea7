/*
 * Tests, under Robolectric, what the application sets up when it starts and which screen a user
 * reaches first. Every test uses the application that Robolectric creates and reads the same
 * "com.caldazo.moon" preferences file the app writes to. Before each test,
 * FreshProcess.resetFilter runs so that no test sees filter state changed by an earlier one.
 * Activities are driven through Robolectric's build-and-setup lifecycle. The intents recorded by
 * the application's shadow are then read to follow the hand-off from Home to Welcome and back.
 */
package com.caldazo.dark;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.dark.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterTheme;
import unnamed.PreferenceHolder;
import unnamed.ThemeManager;
import unnamed.ThemeRegistry;
import unnamed.ThemeSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: DarkApplication's registry and settings, Welcome on a first launch, Home later.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The file name must match the one the app uses, or every flag the tests write or check
        // would go to a separate, empty file.
        prefs = app.getSharedPreferences("com.caldazo.moon", Context.MODE_PRIVATE);
        FreshProcess.resetFilter();
    }

    @Test
    public void applicationRegistersEightThemesUnderTheirOwnNames() {
        assertTrue(app instanceof DarkApplication);
        // Each key also needs a "theme_<key>" colour resource. The loop looks it up by name, so a
        // missing resource yields id 0 and getColor throws.
        String[] keys = {"nature", "moon", "fire", "bulb", "lamp", "dawn", "umbrella", "sun_cloud"};
        assertEquals(8, ThemeRegistry.themes.size());
        for (String key : keys) {
            FilterTheme theme = ThemeRegistry.themes.get(key);
            assertEquals(key, theme.name);
            assertEquals(app.getColor(app.getResources().getIdentifier("theme_" + key, "color", app.getPackageName())), theme.color);
        }
        assertEquals("1900k", ThemeRegistry.themes.get("nature").temperature);
        // assertSame, not assertEquals: the holder must keep the very instance the app returns for
        // this file.
        assertSame(prefs, PreferenceHolder.preferences);
        // With nothing saved under "KEY_THEME", the UI theme starts as theme_green and its colour
        // is already resolved to a non-zero value.
        assertEquals("theme_green", ThemeManager.currentTheme);
        assertTrue(ThemeManager.themeColor != 0);
    }

    @Test
    public void firstLaunchShowsWelcomeAndMarksItSeen() {
        // key_welcome_show is unset, so Home finishes during setup and starts Welcome. It passes
        // its own class as "home_class" so Welcome knows which screen to open afterwards.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeActivity.class, next.getSerializableExtra("home_class"));

        // Welcome is built from the exact intent Home sent, so it receives the home_class extra.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // Showing Welcome is enough to set the flag, so a later launch skips it even if the user
        // never taps Go.
        assertTrue(prefs.getBoolean("key_welcome_show", false));
        RecyclerView list = welcome.findViewById(R$id.recycler_view);
        // A detached RecyclerView binds no rows until it is measured and laid out; a fixed 1080 by
        // 4000 size is tall enough for every row. Rows without an item_title view are skipped, so
        // only the four titled rows count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R$id.item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        assertEquals(4, titles.size());
        assertEquals(app.getString(R$string.welcome_sleep_title), titles.get(0));
        assertEquals(app.getString(R$string.welcome_filter_title), titles.get(3));

        // Go starts the class named in home_class and then finishes Welcome.
        welcome.findViewById(R$id.action_go).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void returningUserSeesHomeWithSavedState() {
        // commit() writes synchronously, so ThemeSaver.load on the next line already sees the
        // theme and the alpha.
        prefs.edit().putBoolean("key_welcome_show", true).putString(ThemeSaver.KEY_THEME, "fire")
                .putInt("key_color_alpha", 45).commit();
        // Loading before Home is built puts the saved theme and alpha into the state that Home's
        // views display.
        ThemeSaver.load();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(home.isFinishing());
        // No activity was started: with the flag set, Home stays open instead of redirecting.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R$string.filter_name_fire), ((TextView) home.findViewById(R$id.current_name)).getText().toString());
        assertEquals("1800k", ((TextView) home.findViewById(R$id.current_temperature)).getText().toString());
        assertEquals(45, ((SeekBar) home.findViewById(R$id.progress_bar_alpha)).getProgress());
        // No brightness was saved, so 60 is the value shown without one. The alpha bar's maximum
        // of 100 means the saved 45 is a percentage.
        assertEquals(60, ((SeekBar) home.findViewById(R$id.progress_bar_brightness)).getProgress());
        assertEquals(100, ((SeekBar) home.findViewById(R$id.progress_bar_alpha)).getMax());
        assertEquals(View.VISIBLE, home.findViewById(R$id.disappear_opt).getVisibility());
        // Each theme button carries its theme key as its tag.
        assertEquals("fire", home.findViewById(R$id.theme_fire).getTag());
    }

    @Test
    public void savedUiThemeIsAppliedAtStart() {
        int green = ThemeManager.themeColor;
        // The UI theme is stored under the literal key "KEY_THEME". Calling onCreate again re-runs
        // the start-up read, as a new process would.
        prefs.edit().putString("KEY_THEME", "theme_red").commit();
        app.onCreate();
        assertEquals("theme_red", ThemeManager.currentTheme);
        assertTrue(green != ThemeManager.themeColor);
    }
}
