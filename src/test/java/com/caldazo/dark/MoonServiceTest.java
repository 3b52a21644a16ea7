/*
 * Runs MoonService through one day of use by starting it with explicit action intents and checking
 * what each command leaves behind. The checks cover the static ThemeRegistry state, the saved
 * preferences, the MoonFloatView overlays in the window manager, a 1x1 widget's colour and the
 * foreground notification's RemoteViews. Each step reuses one ServiceController with a rising
 * startId, so later steps see the state earlier commands set. The helpers iconOf, widgetColour and
 * overlays turn views, bitmaps and windows into plain numbers the assertions compare.
 */
package com.caldazo.dark;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.dark.service.MoonService;
import com.caldazo.dark.widget.MoonFloatView;
import com.caldazo.dark.widget.WidgetFilter1x1;
import com.caldazo.walkr.theme.ThemeSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Calendar;

import unnamed.ThemeRegistry;
import unnamed.ThemeSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MoonService, which nothing in this version starts, run by explicit intents as its notification
 * buttons would send them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoonServiceTest {
    /**
     * Robolectric's application for the current test, used as the Context for preferences, intents
     * and system services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The test reads static fields such as ThemeRegistry.enabled, which keep their values
        // across tests in one JVM unless something resets them before each test.
        FreshProcess.resetFilter();
        // Makes Settings.canDrawOverlays report true, so the service can add the overlay windows
        // that overlays() counts.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void switchThemeButtonAndAutoBeginDriveTheFilterAndTheNotification() {
        // The test and the app code share this preferences file, so values written here are the
        // ones the service and HomeActivity read.
        SharedPreferences prefs = app.getSharedPreferences("com.caldazo.moon", Context.MODE_PRIVATE);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Registers a real widget instance so that a theme change has a widget to repaint and
        // widgetColour has something to read.
        int widget = widgets.createWidget(WidgetFilter1x1.class, R$layout.widget_filter_1x1);
        int nature = ThemeRegistry.findTheme("nature").color;
        // The nature colour must differ from the widget's starting colour, or the later equality
        // would not show that the service repainted the widget.
        assertFalse(nature == widgetColour(widgets, widget));
        // startCommand(0, 1) delivers the switch intent with startId 1, and the later commands use
        // 2, 3 and 4 on the same service instance.
        ServiceController<MoonService> controller = Robolectric.buildService(MoonService.class,
                MoonService.createActionIntent(app, "action_moon_switch")).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        assertTrue(ThemeRegistry.enabled);
        assertTrue(prefs.getBoolean(ThemeSaver.KEY_ENABLED, false));
        // Exactly one MoonFloatView is present, so the switch added a single overlay and did not
        // stack duplicates.
        assertEquals(1, overlays());
        assertEquals(nature, widgetColour(widgets, widget));
        prefs.edit().putBoolean("key_welcome_show", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity is built after the filter is on, and its switch must read the shared state
        // as checked.
        assertTrue(((ThemeSwitch) home.findViewById(R$id.switch_button)).isChecked());

        // In the foreground, with the switch and the eight theme buttons each sending its action.
        assertEquals(10028, service.getLastForegroundNotificationId());
        // Inflating the notification's RemoteViews into a throwaway FrameLayout gives real views
        // whose drawables can be read and whose buttons can be clicked.
        View views = service.getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals(R$drawable.dark_ic_moon_disable, iconOf(views, R$id.moon_switch));
        assertEquals(R$drawable.dark_ic_info_nature_active, iconOf(views, R$id.nature));
        // buttons and actions are parallel arrays: a click on buttons[i] must send a service
        // intent whose action is actions[i].
        int[] buttons = {R$id.moon_switch, R$id.moon, R$id.fire, R$id.nature, R$id.bulb, R$id.dawn, R$id.umbrella, R$id.lamp, R$id.sun_cloud};
        String[] actions = {"action_moon_switch", "action_theme_moon", "action_theme_fire", "action_theme_nature", "action_theme_bulb",
                "action_theme_dawn", "action_theme_umbrella", "action_theme_lamp", "action_theme_sun_cloud"};
        Intent fire = null;
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(views.findViewById(buttons[i]).performClick());
            // getNextStartedService pops started intents in order, so each click's intent is taken
            // before the next click.
            Intent sent = shadowOf(app).getNextStartedService();
            assertEquals(MoonService.class.getName(), sent.getComponent().getClassName());
            assertEquals(actions[i], sent.getAction());
            // Keeps the intent the fire button sent, so the next step can replay exactly what the
            // notification produced.
            fire = buttons[i] == R$id.fire ? sent : fire;
        }
        controller.withIntent(fire).startCommand(0, 2);
        assertEquals("fire", ThemeRegistry.currentTheme());
        assertEquals("fire", prefs.getString(ThemeSaver.KEY_THEME, null));
        // The notification is rebuilt after the theme change, so it is inflated again before its
        // icons are read.
        views = service.getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals(R$drawable.dark_ic_info_fire_active, iconOf(views, R$id.fire));
        assertEquals(R$drawable.dark_ic_info_nature, iconOf(views, R$id.nature));

        // A second switch turns the filter off and, with auto mode off, removes the notification.
        controller.withIntent(MoonService.createActionIntent(app, "action_moon_switch")).startCommand(0, 3);
        assertFalse(ThemeRegistry.enabled);
        assertEquals(0, overlays());
        // With auto mode off, the second switch leaves the foreground state and removes the
        // notification.
        assertTrue(service.isForegroundStopped());
        assertTrue(service.getNotificationShouldRemoved());

        // Auto mode on, begin time now: the begin action turns the filter on again.
        Calendar now = Calendar.getInstance();
        // Sets the begin time to the current hour and minute, so the begin action falls inside the
        // active period.
        prefs.edit().putBoolean("key_auto_mode", true).putInt("key_auto_begin_hour", now.get(Calendar.HOUR_OF_DAY))
                .putInt("key_auto_begin_minute", now.get(Calendar.MINUTE)).commit();
        controller.withIntent(MoonService.createActionIntent(app, "action_auto_begin")).startCommand(0, 4);
        assertTrue(ThemeRegistry.enabled);
        assertEquals(1, overlays());
        assertFalse(service.isForegroundStopped());

        // Destroyed, it ticks no more: the end time passing leaves the filter on.
        controller.destroy();
        // Moves the begin hour half a day away and the end time to now, for example 22:10 gives a
        // begin hour of (22 + 12) % 24 = 10 and an end time of 22:10. A service that was still
        // ticking would turn the filter off during the next minute.
        prefs.edit().putInt("key_auto_begin_hour", (now.get(Calendar.HOUR_OF_DAY) + 12) % 24)
                .putInt("key_auto_end_hour", now.get(Calendar.HOUR_OF_DAY)).putInt("key_auto_end_minute", now.get(Calendar.MINUTE)).commit();
        // Advances the main looper one minute, long enough for a per-minute tick to reach the end
        // time had the service not been destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(ThemeRegistry.enabled);
    }

    private static int iconOf(View views, int id) {
        // getCreatedFromResId gives the drawable resource the ImageView was loaded from, so icons
        // are compared as resource ids instead of bitmaps.
        return shadowOf(((ImageView) views.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int widgetColour(ShadowAppWidgetManager widgets, int widget) {
        // Reads the centre pixel of the widget's background bitmap as its colour. It requires a
        // BitmapDrawable and throws ClassCastException for any other drawable.
        ImageView bg = widgets.getViewFor(widget).findViewById(R$id.widget_bg);
        Bitmap bitmap = ((BitmapDrawable) bg.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int overlays() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        int count = 0;
        // Counts only the MoonFloatView windows among all views the shadow window manager holds,
        // so other windows do not affect the overlay count.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            count += view instanceof MoonFloatView ? 1 : 0;
        }
        return count;
    }
}
