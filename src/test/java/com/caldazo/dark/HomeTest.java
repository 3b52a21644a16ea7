/*
 * JUnit runs these under Robolectric with the overlay permission granted and the welcome already
 * seen. Each test drives real HomeActivity instances and checks views, saved preferences, started
 * intents and the overlay windows held by the shadow window manager. Statics are reset in setUp
 * because the filter's state lives in FilterController and ThemeRegistry fields that outlast a
 * single test. The helpers at the end start screens and idle the main looper, list MoonFloatView
 * windows, read colours from drawables, send thumb drags to seek bars and find the permission
 * dialog among the fragments.
 */
package com.caldazo.dark;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.dark.activity.SettingActivity;
import com.caldazo.dark.activity.TemperatureActivity;
import com.caldazo.dark.widget.MoonFloatView;
import com.caldazo.dark.widget.WidgetFilter1x1;
import com.caldazo.walkr.R;
import com.caldazo.walkr.dialog.DialogMessage;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.FilterController;
import unnamed.FilterTheme;
import unnamed.ReviewPrompt;
import unnamed.ThemeRegistry;
import unnamed.ThemeSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home as a returning user works it: the on/off switch and the overlay window, the filter
 * tiles, the opacity and dimming bars, the overlay-permission prompt, the battery row, the settings
 * and tip buttons, the ad card and the review trigger.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;
    private SharedPreferences prefs;

    /**
     * Runs before every test in this order: mark the user as returning, clear the static filter
     * state, let the review prompt run and report the overlay permission as granted; tests that
     * need it denied turn it off themselves.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("com.caldazo.moon", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("key_welcome_show", true).commit();
        FreshProcess.resetFilter();
        ReviewPrompt.enabled = true;
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Native graphics make the widget bitmap hold real pixels, so its centre colour can be
     * compared with the nature colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchShowsAndRemovesOverlayAndSavesStateAndRedrawsWidgets() {
        HomeActivity home = startHome();
        // Robolectric keeps widgets per AppWidgetManager instance: use the one Home's context gets.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(home));
        // The widget exists before the switch is touched, so each toggle must redraw a widget that
        // is already placed.
        int widget = widgets.createWidget(WidgetFilter1x1.class, R$layout.widget_filter_1x1);
        int nature = ThemeRegistry.themes.get("nature").color;
        ThemeSwitch switchButton = home.findViewById(R$id.switch_button);
        assertFalse(switchButton.isChecked());
        assertTrue(overlays().isEmpty());
        // The widget's centre takes the nature colour when the filter runs and loses it again when
        // the filter stops.
        assertNotEquals(nature, widgetCentre(widgets, widget));

        switchButton.performClick();
        assertTrue(switchButton.isChecked());
        List<MoonFloatView> shown = overlays();
        assertEquals(1, shown.size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) shown.get(0).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        // FLAG_NOT_TOUCHABLE lets touches pass through the overlay to whatever is below it.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // Each getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the check.
        assertTrue(prefs.getBoolean(ThemeSaver.KEY_ENABLED, false));
        assertEquals(nature, widgetCentre(widgets, widget));

        switchButton.performClick();
        assertFalse(switchButton.isChecked());
        assertTrue(overlays().isEmpty());
        assertFalse(prefs.getBoolean(ThemeSaver.KEY_ENABLED, true));
        assertNotEquals(nature, widgetCentre(widgets, widget));
    }

    @Test
    public void savedOnStateComesBackAfterRestart() {
        // Turning the filter on saves the on-state to preferences, which is all the simulated
        // restart below keeps.
        startHome().findViewById(R$id.switch_button).performClick();
        // A new process: nothing in memory, no overlay window; the application restores both.
        ThemeRegistry.enabled = false;
        FilterController.floatView = null;
        // Without clearing the shadow's windows, the first overlay would still be counted and the
        // check for exactly one window would prove nothing.
        ShadowWindowManagerImpl.reset();
        app.onCreate();
        assertEquals(1, overlays().size());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(((ThemeSwitch) controller.get().findViewById(R$id.switch_button)).isChecked());
        // A configuration change keeps the state and the one overlay window.
        controller.recreate();
        // recreate destroys and rebuilds the activity; idling lets its posted work run before the
        // checks.
        idle();
        assertTrue(((ThemeSwitch) controller.get().findViewById(R$id.switch_button)).isChecked());
        assertEquals(1, overlays().size());
        assertEquals(2, prefs.getInt("key_launch_count", 0));
    }

    @Test
    public void themeTilesSelectTheirFilterAndTurnItOn() {
        HomeActivity home = startHome();
        // A tile click both selects the theme and switches the filter on, without the switch being
        // touched.
        home.findViewById(R$id.theme_fire).performClick();
        idle();
        // The fire layer colour is kept to show below that choosing moon recolours the same single
        // window instead of adding one.
        int fireBackground = colorOf(overlays().get(0).backgroundView);
        assertCard(home, "fire");
        assertTrue(((ThemeSwitch) home.findViewById(R$id.switch_button)).isChecked());
        assertEquals("fire", prefs.getString(ThemeSaver.KEY_THEME, null));

        home.findViewById(R$id.theme_moon).performClick();
        idle();
        assertCard(home, "moon");
        assertEquals(1, overlays().size());
        assertNotEquals(fireBackground, colorOf(overlays().get(0).backgroundView));
        assertEquals("moon", prefs.getString(ThemeSaver.KEY_THEME, null));
    }

    @Test
    public void barsSaveLevelsAndRecolourOverlayLive() {
        HomeActivity home = startHome();
        // The switch is clicked first so the overlay exists and its layers can be read while the
        // bars move.
        home.findViewById(R$id.switch_button).performClick();
        MoonFloatView overlay = overlays().get(0);
        SeekBar alphaBar = home.findViewById(R$id.progress_bar_alpha);
        SeekBar brightnessBar = home.findViewById(R$id.progress_bar_brightness);

        // Dragging to 80% of the track but asking only for more than 70 leaves room for how the
        // bar maps the touch position to progress.
        drag(alphaBar, 0.8f);
        int alpha = alphaBar.getProgress();
        assertTrue(alpha > 70);
        assertEquals(alpha, prefs.getInt("key_color_alpha", -1));
        // Opacity maps to the colour layer's alpha as 255 × alpha / 100, within 1; for example 80
        // gives 204.
        assertEquals(255 * alpha / 100, Color.alpha(colorOf(overlay.backgroundView)), 1);

        drag(brightnessBar, 0.25f);
        int brightness = brightnessBar.getProgress();
        assertTrue(brightness < 35);
        assertEquals(brightness, prefs.getInt("key_brightness_alpha", -1));
        // Dimming runs the other way: level b gives black alpha (100 − b) × 230 / 100, so 25 gives
        // 172 and 0 gives the maximum, 230.
        assertEquals((100 - brightness) * 230 / 100, Color.alpha(colorOf(overlay.brightnessView)));

        // A new Home reads both saved levels back into its bars.
        HomeActivity next = startHome();
        assertEquals(alpha, ((SeekBar) next.findViewById(R$id.progress_bar_alpha)).getProgress());
        assertEquals(brightness, ((SeekBar) next.findViewById(R$id.progress_bar_brightness)).getProgress());
    }

    @Test
    public void overlayLayersFollowOpacityAndDimming() {
        ThemeRegistry.selectTheme("fire");
        int fire = app.getColor(R$color.theme_fire);
        // The view is built directly, without Home, and its constructor applies the preferences
        // written just before; later changes take effect only through applyColors.
        prefs.edit().putInt("key_color_alpha", 0).putInt("key_brightness_alpha", 100).commit();
        MoonFloatView view = new MoonFloatView(app);
        // Opacity 0 leaves the colour as it is but clear; dimming level 100 dims nothing.
        assertEquals(fire & 0x00ffffff, colorOf(view.backgroundView));
        assertEquals(0, colorOf(view.brightnessView));

        prefs.edit().putInt("key_color_alpha", 50).putInt("key_brightness_alpha", 60).commit();
        view.applyColors();
        int half = colorOf(view.backgroundView);
        // 255 × 50 / 100 is 127.5, which ends up as 127.
        assertEquals(127, Color.alpha(half));
        // At opacity 50 each channel is half the theme's plus half of (10, 10, 0), which is where
        // the 5 in red and green comes from; at opacity 100 below, only (10, 10, 0) is left.
        assertEquals((int) (5 + Color.red(fire) * 0.5f), Color.red(half));
        assertEquals((int) (5 + Color.green(fire) * 0.5f), Color.green(half));
        assertEquals((int) (Color.blue(fire) * 0.5f), Color.blue(half));
        // Level 60 gives (100 − 60) × 230 / 100 = 92.
        assertEquals(Color.argb(92, 0, 0, 0), colorOf(view.brightnessView));

        prefs.edit().putInt("key_color_alpha", 100).putInt("key_brightness_alpha", 0).commit();
        view.applyColors();
        assertEquals(Color.argb(255, 10, 10, 0), colorOf(view.backgroundView));
        // Level 0, the strongest dimming, stops at alpha 230 rather than 255.
        assertEquals(Color.argb(230, 0, 0, 0), colorOf(view.brightnessView));
    }

    @Test
    public void withoutOverlayPermissionTilesBarsAndStartAskForIt() {
        // Permission is denied before Home starts, so every entry that needs the overlay must ask
        // for it first.
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = startHome();
        home.findViewById(R$id.theme_fire).performClick();
        DialogMessage dialog = permissionDialog(home);
        // The tile did not apply its theme while permission is missing; the registry still holds
        // nature.
        assertEquals("nature", ThemeRegistry.currentTheme());
        // The positive button opens the system page that grants overlay permission to this
        // package, and closes the dialog.
        dialog.getRootView().findViewById(R.id.button_positive).performClick();
        idle();
        Intent grant = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, grant.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), grant.getData());
        assertNull(openDialog(home));

        // A bar drag asks too; the negative button closes the dialog and starts nothing.
        drag(home.findViewById(R$id.progress_bar_alpha), 0.5f);
        permissionDialog(home).getRootView().findViewById(R.id.button_negative).performClick();
        idle();
        assertNull(openDialog(home));
        assertNull(shadowOf(app).getNextStartedActivity());

        drag(home.findViewById(R$id.progress_bar_brightness), 0.5f);
        permissionDialog(home);

        // The extra stands for a start from the widget; Home shows the dialog at once and removes
        // the extra from its intent.
        Intent fromWidget = new Intent(app, HomeActivity.class).putExtra("extra_show_permission_dialog", true);
        HomeActivity second = startHome(fromWidget);
        permissionDialog(second);
        assertFalse(second.getIntent().hasExtra("extra_show_permission_dialog"));
        // None of these paths added an overlay window.
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void permissionDecidesWhetherTheSwitchAndOtherEntriesAsk() {
        // With permission granted, the widget's extra brings up no dialog, and the tile and both
        // bars act directly.
        Intent fromWidget = new Intent(app, HomeActivity.class).putExtra("extra_show_permission_dialog", true);
        HomeActivity home = startHome(fromWidget);
        home.findViewById(R$id.theme_bulb).performClick();
        drag(home.findViewById(R$id.progress_bar_alpha), 0.5f);
        drag(home.findViewById(R$id.progress_bar_brightness), 0.5f);
        idle();
        assertNull(openDialog(home));
        assertEquals("bulb", ThemeRegistry.currentTheme());

        ShadowSettings.setCanDrawOverlays(false);
        // The bulb tile switched the filter on, so it is turned off again before the switch is
        // tried without permission.
        ThemeRegistry.enabled = false;
        HomeActivity withoutPermission = startHome();
        ThemeSwitch switchButton = withoutPermission.findViewById(R$id.switch_button);
        switchButton.performClick();
        permissionDialog(withoutPermission);
        // The click is refused: the switch stays unchecked and the registry stays off.
        assertFalse(switchButton.isChecked());
        assertFalse(ThemeRegistry.enabled);
    }

    @Test
    public void batteryRowShowsUntilExemptAndAsksForExemption() {
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // The controller is kept so the same activity can be paused and resumed after the
        // exemption is granted.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View row = home.findViewById(R$id.disappear_opt);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R$id.disappear_opt_divider).getVisibility());
        row.performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), request.getData());

        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The row is checked again on resume: once the shadow power manager reports the exemption,
        // pausing and resuming hides the row and its divider.
        controller.pause().resume();
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(View.GONE, home.findViewById(R$id.disappear_opt_divider).getVisibility());
    }

    @Test
    public void settingsButtonOpensSettings() {
        startHome().findViewById(R$id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tipOpensTemperatureScreenWhichClosesByBackButtonOrKey() {
        startHome().findViewById(R$id.theme_tip).performClick();
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(TemperatureActivity.class.getName(), tip.getComponent().getClassName());

        TemperatureActivity byButton = startTemperature(tip);
        byButton.getBackButton().performClick();
        // Advancing the looper by 500 ms runs the delayed work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(byButton.isFinishing());

        TemperatureActivity byKey = startTemperature(tip);
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Finishing is delayed: right after the key it has not happened yet, and 500 ms of
        // main-looper time later it has.
        assertFalse(byKey.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(byKey.isFinishing());
    }

    @Test
    public void adCardShowsThePlaceholderAdInItsLayout() {
        ViewGroup container = startHome().findViewById(R$id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Exactly one child: the ad layout is added once, as the card holding ad_root and the
        // install label.
        assertEquals(1, container.getChildCount());
        View card = container.getChildAt(0);
        assertEquals(R.id.ad_parent, card.getId());
        assertNotNull(card.findViewById(R.id.ad_root));
        assertEquals(app.getString(R.string.install), ((TextView) card.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void reviewIsRequestedOnlyOnceAThresholdIsMetAndNeverAfterItWasShown() {
        // A request that passes the gate reaches Play's review client, which logs under "PlayCore"
        // (and fails here, as there is no Play Store).
        startHome();
        // Two seconds of looper time let any delayed review request run before the log is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One launch counts 1, below the threshold, so no request is made.
        assertEquals(1, prefs.getInt("key_launch_count", 0));
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());

        startHome();
        startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Three launches, counted under the seven-day key, meet the threshold, and a request
        // reaches the client.
        assertEquals(3, prefs.getInt("key_launch_count_7_days", 0));
        assertFalse(ShadowLog.getLogsForTag("PlayCore").isEmpty());

        // Clearing the log keeps the earlier request from satisfying the final check.
        ShadowLog.clear();
        // With key_review_shown set, a further launch sends no request even though the counts are
        // now higher.
        prefs.edit().putBoolean("key_review_shown", true).commit();
        startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());
    }

    private HomeActivity startHome() {
        return startHome(new Intent(app, HomeActivity.class));
    }

    /**
     * setup takes Home to resumed; idling runs its posted work, and the finishing check proves
     * Home stayed instead of handing off to another screen.
     */
    private HomeActivity startHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        assertFalse(home.isFinishing());
        return home;
    }

    /**
     * Builds the temperature screen, gives it 500 ms to enter, and checks the entered state: swipe
     * layout shown, recycler hidden and the tip text in the content container.
     */
    private TemperatureActivity startTemperature(Intent intent) {
        TemperatureActivity activity = Robolectric.buildActivity(TemperatureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.swipeLayout.getVisibility());
        assertTrue(activity.entered);
        assertEquals(View.GONE, activity.getRecyclerView().getVisibility());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getContentContainer(), texts);
        assertTrue(texts.contains(app.getString(R$string.color_temperature_tip)));
        return activity;
    }

    /**
     * Runs everything due on the main looper now, without moving its clock forward to pending
     * delays.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The MoonFloatView windows the window manager holds. */
    private List<MoonFloatView> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<MoonFloatView> found = new ArrayList<>();
        for (View view : windows.getViews()) {
            if (view instanceof MoonFloatView) {
                found.add((MoonFloatView) view);
            }
        }
        return found;
    }

    /** The colour in the middle of the 1x1 widget's background as the home screen shows it. */
    private static int widgetCentre(ShadowAppWidgetManager widgets, int widget) {
        // getViewFor gives the widget's current view; its background image must be a
        // BitmapDrawable for the cast to hold.
        ImageView background = widgets.getViewFor(widget).findViewById(R$id.widget_bg);
        Bitmap bitmap = ((BitmapDrawable) background.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int colorOf(View layer) {
        // Layers must have plain ColorDrawable backgrounds; any other drawable makes the cast
        // throw ClassCastException.
        return ((ColorDrawable) layer.getBackground()).getColor();
    }

    /** The card, the overlay's colour layer and the theme registry all show the theme. */
    private void assertCard(HomeActivity home, String key) {
        FilterTheme theme = ThemeRegistry.themes.get(key);
        assertEquals(app.getString(theme.nameRes), ((TextView) home.findViewById(R$id.current_name)).getText().toString());
        TextView temperature = home.findViewById(R$id.current_temperature);
        assertEquals(theme.temperature, temperature.getText().toString());
        assertEquals(theme.color, temperature.getCurrentTextColor());
        assertEquals(theme.color, colorOf(home.findViewById(R$id.current_color)));
        assertEquals(theme.iconRes, ((ThemeIcon) home.findViewById(R$id.current_icon)).getImageResId());
        int shown = colorOf(overlays().get(0).backgroundView);
        // The overlay's red is 3 + 0.7 × the theme's red, within 1, which fits the mix checked in
        // overlayLayersFollowOpacityAndDimming at opacity 30.
        assertEquals(3 + Color.red(theme.color) * 0.7f, Color.red(shown), 1);
    }

    /** Drags the bar's thumb from its left end to the given share of its track. */
    private static void drag(SeekBar bar, float share) {
        // A zero width means the bar was never laid out, and the coordinates below would be
        // meaningless.
        assertTrue(bar.getWidth() > 0);
        float left = bar.getPaddingLeft();
        // x lies within the track between the paddings: width 500, paddings 20 and 20 and share
        // 0.5 give 20 + 460 × 0.5 = 250.
        float x = left + (bar.getWidth() - left - bar.getPaddingRight()) * share;
        float y = bar.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // DOWN at the track's left end, then MOVE to x and UP there, 50 ms apart, so the bar
        // handles it as one complete drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, left, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The open overlay-permission dialog, checked for its text. */
    private DialogMessage permissionDialog(HomeActivity home) {
        // Idling first lets a pending dialog transaction run, so the fragment is in the manager
        // when it is looked up.
        idle();
        DialogMessage dialog = openDialog(home);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        TextView content = dialog.getRootView().findViewById(R.id.dialog_content);
        assertEquals(app.getString(R$string.permission_floating_content), content.getText().toString());
        return dialog;
    }

    private static DialogMessage openDialog(HomeActivity home) {
        // Returns the first DialogMessage among the fragments, or null when none is present.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogMessage) {
                return (DialogMessage) fragment;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Unlike AppStart's printTexts, this includes hidden views and empty texts, so callers
        // only test whether a text is present.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
