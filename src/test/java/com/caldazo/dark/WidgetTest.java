/*
 * Tests the two home-screen filter widgets, with Robolectric's AppWidgetManager shadow acting as
 * the host that creates widget ids and inflates each provider's RemoteViews. The providers draw
 * their background and icons into bitmaps set on ImageViews, so the assertions read pixels and
 * sizes from those bitmaps instead of inspecting views. A tap runs performClick on the inflated
 * view, which sends the provider's broadcast. The provider then updates the shared filter state,
 * the preferences and a MoonFloatView overlay, and redraws every widget. Preferences are keyed by
 * widget id, such as "widget_filter_theme_<id>", "widget_size_<id>" and "widget_shape_<id>". This
 * lets each widget keep its own theme, size and shape.
 */
package com.caldazo.dark;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.dark.popup.PopFilterTheme;
import com.caldazo.dark.widget.MoonFloatView;
import com.caldazo.dark.widget.WidgetFilter1x1;
import com.caldazo.dark.widget.WidgetFilter4x2;
import com.caldazo.dark.widget.WidgetPreviewActivity;
import com.caldazo.dark.widget.config.WidgetFilter1x1Activity;
import com.caldazo.walkr.R;
import com.caldazo.walkr.popup.PopMenu;
import com.caldazo.walkr.popup.PopShape;
import com.caldazo.walkr.popup.PopSize;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.widget.WidgetGuideActivity;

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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeRegistry;
import unnamed.ThemeSaver;
import unnamed.WidgetFilterUpdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home-screen widgets with Robolectric's AppWidgetManager as the host: the 1x1 and 4x2 renders and
 * taps, redrawing all widgets, the 1x1 configuration screen and the widget previews screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    /**
     * These are the expected centre-pixel colours of the 1x1 background and of a 4x2 cell while
     * the filter is off for that widget.
     */
    private static final int OFF_BG = 0xFF202124;
    private static final int OFF_CELL = 0xFF131416;
    /**
     * This is the namespace of android: attributes, needed to read initialLayout and configure
     * from a provider's XML.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private Application app;
    private SharedPreferences prefs;
    private AppWidgetManager manager;
    /**
     * This is the host side: createWidget returns a new widget id, and getViewFor returns the
     * views last pushed for that id.
     */
    private ShadowAppWidgetManager host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("com.caldazo.moon", Context.MODE_PRIVATE);
        manager = AppWidgetManager.getInstance(app);
        host = shadowOf(manager);
        // FreshProcess.resetFilter runs before every test, so each test starts from the same
        // filter state rather than one that an earlier tap changed.
        FreshProcess.resetFilter();
        // A device delivers broadcasts to the manifest's receivers; Robolectric does not register
        // them from a binary manifest, so the test registers each declared receiver as the system
        // would (an explicit intent reaches the receiver of its component).
        for (ActivityInfo receiver : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            app.registerReceiver((BroadcastReceiver) Class.forName(receiver.name).newInstance(), new IntentFilter(), Context.RECEIVER_EXPORTED);
        }
    }

    @Test
    public void oneByOneWidgetShowsItsThemeAndATapTogglesTheFilter() throws Exception {
        // The receiver's metadata must point at the provider XML, and that XML's initialLayout
        // must be the layout that createWidget inflates.
        assertEquals(R$xml.widget_provider_filter_1x1, app.getPackageManager().getReceiverInfo(
                new ComponentName(app, WidgetFilter1x1.class), PackageManager.GET_META_DATA)
                .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        assertEquals(R$layout.widget_filter_1x1, providerInfo(R$xml.widget_provider_filter_1x1)
                .getAttributeResourceValue(ANDROID, "initialLayout", 0));
        // With overlay permission granted, a tap turns the filter on directly instead of opening
        // Home to ask for it.
        ShadowSettings.setCanDrawOverlays(true);
        int id = host.createWidget(WidgetFilter1x1.class, R$layout.widget_filter_1x1);
        Bitmap bg = bitmap(host.getViewFor(id), R$id.widget_bg);
        // 66 is the side drawn with no size setting and no options. The icon is 66 / 2.5 = 26.4,
        // truncated to 26.
        assertEquals(66, bg.getWidth());
        assertEquals(OFF_BG, centre(bg));
        assertEquals(26, bitmap(host.getViewFor(id), R$id.filter_icon).getWidth());
        // While the filter is off for this widget, the icon's first opaque pixel carries its off
        // tint.
        assertEquals(0xFFCCCCCC, ink(bitmap(host.getViewFor(id), R$id.filter_icon)));

        // The widget's own theme is read when the tap arrives, so setting it to fire here decides
        // which filter the tap turns on.
        prefs.edit().putString("widget_filter_theme_" + id, "fire").commit();
        tap(host.getViewFor(id).findViewById(R$id.widget_bg));
        // The tap's pending broadcast is an explicit intent to WidgetFilter1x1 that carries the
        // widget id, so the provider knows which widget's theme to use.
        Intent sent = lastBroadcast();
        assertEquals(WidgetFilter1x1.class.getName(), sent.getComponent().getClassName());
        assertEquals(id, sent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(ThemeRegistry.enabled);
        assertEquals("fire", ThemeRegistry.currentTheme());
        assertTrue(prefs.getBoolean(ThemeSaver.KEY_ENABLED, false));
        assertEquals("fire", prefs.getString(ThemeSaver.KEY_THEME, null));
        assertEquals(1, overlays().size());
        // Once on, the background takes the theme colour and the icon is drawn in OFF_BG,
        // reversing the off colours.
        assertEquals(color("fire"), centre(bitmap(host.getViewFor(id), R$id.widget_bg)));
        assertEquals(OFF_BG, ink(bitmap(host.getViewFor(id), R$id.filter_icon)));

        // A second tap on the same widget with the same theme turns the filter off. It removes the
        // overlay and saves enabled as false.
        tap(host.getViewFor(id).findViewById(R$id.widget_bg));
        assertFalse(ThemeRegistry.enabled);
        assertFalse(prefs.getBoolean(ThemeSaver.KEY_ENABLED, true));
        assertEquals(0, overlays().size());
        assertEquals(OFF_BG, centre(bitmap(host.getViewFor(id), R$id.widget_bg)));
    }

    @Test
    public void fourByTwoWidgetHasOneCellPerThemeAndEachCellTurnsOnItsTheme() throws Exception {
        assertEquals(R$xml.widget_provider_filter_4x2, app.getPackageManager().getReceiverInfo(
                new ComponentName(app, WidgetFilter4x2.class), PackageManager.GET_META_DATA)
                .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        ShadowSettings.setCanDrawOverlays(true);
        int id = host.createWidget(WidgetFilter4x2.class, R$layout.widget_filter_4x2);
        // Cells are numbered 1 to 8 and resolved by name. Every cell starts in OFF_CELL because no
        // theme is on.
        for (int n = 1; n <= 8; n++) {
            assertEquals(OFF_CELL, centre(bitmap(host.getViewFor(id), cellId("filter_bg_", n))));
            assertNotNull(bitmap(host.getViewFor(id), cellId("filter_icon_", n)));
        }
        // Cells follow the theme order nature, moon, fire, bulb, lamp, dawn, umbrella, sun_cloud,
        // so cell 5 sends "lamp" as extra_filter_theme.
        tap(host.getViewFor(id).findViewById(cellId("filter_bg_", 5)));
        assertEquals("lamp", lastBroadcast().getStringExtra("extra_filter_theme"));
        assertTrue(ThemeRegistry.enabled);
        assertEquals("lamp", ThemeRegistry.currentTheme());
        assertEquals(1, overlays().size());
        for (int n = 1; n <= 8; n++) {
            // Only the cell whose theme is current is coloured; the other seven stay OFF_CELL.
            int expected = n == 5 ? color("lamp") : OFF_CELL;
            assertEquals(expected, centre(bitmap(host.getViewFor(id), cellId("filter_bg_", n))));
        }

        // Tapping a different cell while the filter is on switches themes and keeps it on. Tapping
        // the same cell again turns it off and removes the overlay.
        tap(host.getViewFor(id).findViewById(cellId("filter_bg_", 8)));
        assertTrue(ThemeRegistry.enabled);
        assertEquals("sun_cloud", prefs.getString(ThemeSaver.KEY_THEME, null));
        tap(host.getViewFor(id).findViewById(cellId("filter_bg_", 8)));
        assertFalse(ThemeRegistry.enabled);
        assertEquals(0, overlays().size());
    }

    @Test
    public void updateAllWidgetsRedrawsBothWidgetKinds() {
        int one = host.createWidget(WidgetFilter1x1.class, R$layout.widget_filter_1x1);
        int four = host.createWidget(WidgetFilter4x2.class, R$layout.widget_filter_4x2);
        // State is changed directly, with no broadcast, so only updateAllWidgets can make both
        // widgets show it. Cell 1 is nature, and the 1x1 widget's own theme defaults to nature.
        ThemeRegistry.selectTheme("nature");
        ThemeRegistry.enabled = true;
        WidgetFilterUpdater.updateAllWidgets(app);
        assertEquals(color("nature"), centre(bitmap(host.getViewFor(one), R$id.widget_bg)));
        assertEquals(color("nature"), centre(bitmap(host.getViewFor(four), cellId("filter_bg_", 1))));
    }

    @Test
    public void configurationScreenChoicesChangeTheNextRender() throws Exception {
        // The filter is on in moon, but the new widget's own theme defaults to nature, as the
        // configuration screen shows below. Because they differ, the widget renders as off.
        ThemeRegistry.selectTheme("moon");
        ThemeRegistry.enabled = true;
        int id = host.createWidget(WidgetFilter1x1.class, R$layout.widget_filter_1x1);
        assertEquals(OFF_BG, centre(bitmap(host.getViewFor(id), R$id.widget_bg)));
        String configure = providerInfo(R$xml.widget_provider_filter_1x1).getAttributeValue(ANDROID, "configure");
        assertEquals(WidgetFilter1x1Activity.class.getName(), configure);
        // The host starts the configuration activity with ACTION_APPWIDGET_CONFIGURE and the id of
        // the widget being set up.
        Intent start = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WidgetFilter1x1Activity config = Robolectric.buildActivity(WidgetFilter1x1Activity.class, start).setup().get();
        // One system service on a device; Robolectric gives each context its own manager.
        ShadowAppWidgetManager configHost = shadowOf(AppWidgetManager.getInstance(config));
        // Binding the id in the activity's own manager lets its update reach a host that the test
        // can read at the end.
        configHost.bindAppWidgetId(id, new ComponentName(app, WidgetFilter1x1.class));
        View option = config.findViewById(R$id.filter_theme_option);
        assertEquals(app.getString(R$string.filter_name_nature), optionValue(option));
        assertEquals(color("nature"), ((ThemeRectRelativeLayout) config.findViewById(R$id.widget_bg)).getFixedColor());

        tap(option);
        PopMenu themes = popup(config);
        assertTrue(themes instanceof PopFilterTheme);
        assertEquals(8, rows(themes).size());
        // Row 1 is moon, the second theme in order. Choosing it saves the widget's theme at once,
        // and the option text and preview colour follow.
        tap(rows(themes).get(1));
        assertEquals("moon", prefs.getString("widget_filter_theme_" + id, null));
        assertEquals(app.getString(R$string.filter_name_moon), optionValue(option));
        assertEquals(color("moon"), ((ThemeRectRelativeLayout) config.findViewById(R$id.widget_bg)).getFixedColor());
        // The popup closes itself after a delay. 700 ms of main-looper time covers that delay, so
        // no PopMenu is left in the decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(popup(config));

        tap(config.findViewById(R.id.size_option));
        PopMenu size = popup(config);
        assertTrue(size instanceof PopSize);
        // Size row 0 stores 0, which renders a 60 px side, and shape row 0 stores 0, a circle. The
        // preview becomes 60 wide with radius 30, half the side.
        tap(rows(size).get(0));
        assertEquals(0, prefs.getInt("widget_size_" + id, -1));
        tap(config.findViewById(R.id.shape_option));
        PopMenu shape = popup(config);
        assertTrue(shape instanceof PopShape);
        tap(rows(shape).get(0));
        assertEquals(0, prefs.getInt("widget_shape_" + id, -1));
        assertEquals(app.getString(R.string.widget_shape_circle), optionValue(config.findViewById(R.id.shape_option)));
        ThemeRectRelativeLayout preview = config.findViewById(R$id.widget_bg);
        assertEquals(60, preview.getLayoutParams().width);
        assertEquals(30, preview.getRadius());

        // Confirm finishes with RESULT_OK and the widget id, as a widget host expects. It also
        // redraws the widget at 60 px in moon, which now matches the current filter, so the widget
        // is coloured.
        tap(config.findViewById(R.id.button_confirm));
        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        Bitmap bg = bitmap(configHost.getViewFor(id), R$id.widget_bg);
        assertEquals(60, bg.getWidth());
        assertEquals(color("moon"), centre(bg));
    }

    @Test
    public void widgetPreviewsListTheTwoWidgetsAndTheGuideOpensFromItsRow() {
        WidgetPreviewActivity previews = Robolectric.buildActivity(WidgetPreviewActivity.class).setup().get();
        RecyclerView list = previews.getRecyclerView();
        // Measured and laid out at a fixed size so the adapter binds every row before the children
        // are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        List<Integer> images = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        View guide = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int type = list.getChildViewHolder(row).getItemViewType();
            types.add(type);
            // Rows of view type 1020 are widget previews and the row of type 1021 is the guide.
            // The guide row comes first, ahead of the two previews.
            if (type == 1020) {
                titles.add(((TextView) row.findViewById(R.id.widget_title)).getText().toString());
                // getCreatedFromResId returns the drawable's resource id, which shows which
                // preview image each row loaded.
                images.add(shadowOf(((ImageView) row.findViewById(R.id.image_view)).getDrawable()).getCreatedFromResId());
            } else if (type == 1021) {
                guide = row;
            }
        }
        assertEquals(1021, (int) types.get(0));
        assertEquals(2, titles.size());
        assertEquals(app.getString(R$string.widget_preview_filter_1x1), titles.get(0));
        assertEquals(app.getString(R$string.widget_preview_filter_4x2), titles.get(1));
        assertEquals(R$drawable.preview_1x1, (int) images.get(0));
        assertEquals(R$drawable.preview_4x2, (int) images.get(1));

        // Clicking the guide row starts WidgetGuideActivity, which is then built from that intent
        // to check its first title.
        guide.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetGuideActivity.class.getName(), next.getComponent().getClassName());
        WidgetGuideActivity guideScreen = Robolectric.buildActivity(WidgetGuideActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.widget_guide_title_1), ((TextView) guideScreen.findViewById(R.id.title_1)).getText().toString());
    }

    // ---- sizes, per-widget themes, permission and cancel ----

    @Test
    public void oneByOneRenderFollowsTheSizeAndShapeSettings() {
        int id = host.createWidget(WidgetFilter1x1.class, R$layout.widget_filter_1x1);
        Bundle options = new Bundle();
        // The options are set once, with a width of 80 and a height of 100. Size settings 0, 1 and
        // 2 then render sides of 60, 66 and 80.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 80);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 100);
        manager.updateAppWidgetOptions(id, options);
        int[] sizes = {60, 66, 80};
        for (int size = 0; size < 3; size++) {
            prefs.edit().putInt("widget_size_" + id, size).commit();
            // The host hands new options to the provider, which redraws the widget.
            manager.updateAppWidgetOptions(id, options);
            Bitmap bg = bitmap(host.getViewFor(id), R$id.widget_bg);
            assertEquals(sizes[size], bg.getWidth());
            assertEquals(sizes[size], bg.getHeight());
            // The icon side is the widget side / 2.5, truncated: 60 gives 24, 66 gives 26 and 80
            // gives 32.
            assertEquals((int) (sizes[size] / 2.5), bitmap(host.getViewFor(id), R$id.filter_icon).getWidth());
        }
        // A circle leaves the corner empty; the default rounded square (radius side / 3) fills it.
        prefs.edit().putInt("widget_size_" + id, 1).putInt("widget_shape_" + id, 0).commit();
        manager.updateAppWidgetOptions(id, options);
        // Shifting right by 24 keeps only the alpha. At side 66 the circle's centre is (33, 33)
        // with radius 33, and (8, 8) lies about 35.4 away, outside it. The rounded square's corner
        // circle is centred at (22, 22) with radius 22, and (8, 8) lies about 19.8 away, inside
        // it.
        assertEquals(0, bitmap(host.getViewFor(id), R$id.widget_bg).getPixel(8, 8) >>> 24);
        prefs.edit().remove("widget_shape_" + id).commit();
        manager.updateAppWidgetOptions(id, options);
        assertEquals(0xFF, bitmap(host.getViewFor(id), R$id.widget_bg).getPixel(8, 8) >>> 24);
    }

    @Test
    public void fourByTwoCellsSplitTheWidgetSize() {
        int id = host.createWidget(WidgetFilter4x2.class, R$layout.widget_filter_4x2);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 130);
        manager.updateAppWidgetOptions(id, options);
        assertEquals(250, bitmap(host.getViewFor(id), R$id.widget_bg).getWidth());
        // Four columns and two rows after 50 dp and 30 dp of margins.
        Bitmap cell = bitmap(host.getViewFor(id), cellId("filter_bg_", 8));
        assertEquals(50, cell.getWidth());
        assertEquals(50, cell.getHeight());
        assertEquals(16, bitmap(host.getViewFor(id), cellId("filter_icon_", 8)).getWidth());
    }

    @Test
    public void eachOneByOneWidgetTapsWithItsOwnThemeAndSwitchesFromAnother() {
        ShadowSettings.setCanDrawOverlays(true);
        // The two widgets keep separate themes. The first is set to moon and the second keeps the
        // nature default.
        int[] ids = host.createWidgets(WidgetFilter1x1.class, R$layout.widget_filter_1x1, 2);
        prefs.edit().putString("widget_filter_theme_" + ids[0], "moon").commit();
        tap(host.getViewFor(ids[0]).findViewById(R$id.widget_bg));
        assertEquals("moon", ThemeRegistry.currentTheme());
        // Tapping another widget while moon is on switches to that widget's theme instead of
        // turning the filter off. One overlay remains, and the first widget now draws as off.
        tap(host.getViewFor(ids[1]).findViewById(R$id.widget_bg));
        assertTrue(ThemeRegistry.enabled);
        assertEquals("nature", ThemeRegistry.currentTheme());
        assertEquals(1, overlays().size());
        assertEquals(OFF_BG, centre(bitmap(host.getViewFor(ids[0]), R$id.widget_bg)));
        assertEquals(color("nature"), centre(bitmap(host.getViewFor(ids[1]), R$id.widget_bg)));
    }

    /**
     * No test-wide permission is granted here, so a tap cannot start the overlay. It opens Home
     * with a flag asking it to show the permission dialog instead.
     */
    @Test
    public void tapWithoutOverlayPermissionOpensHomeToAskForIt() {
        int one = host.createWidget(WidgetFilter1x1.class, R$layout.widget_filter_1x1);
        int four = host.createWidget(WidgetFilter4x2.class, R$layout.widget_filter_4x2);
        tap(host.getViewFor(one).findViewById(R$id.widget_bg));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("extra_show_permission_dialog", false));
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver's
        // context, not from an activity.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        tap(host.getViewFor(four).findViewById(cellId("filter_bg_", 2)));
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("extra_show_permission_dialog", false));
        assertFalse(ThemeRegistry.enabled);
        assertEquals(0, overlays().size());
    }

    @Test
    public void configurationScreenCancelAndMissingIdAddNoWidget() {
        int id = host.createWidget(WidgetFilter1x1.class, R$layout.widget_filter_1x1);
        Intent start = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WidgetFilter1x1Activity config = Robolectric.buildActivity(WidgetFilter1x1Activity.class, start).setup().get();
        tap(config.findViewById(R.id.button_cancel));
        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());

        // Without a widget id, the activity finishes during create() with RESULT_CANCELED, so no
        // later lifecycle steps are driven.
        ActivityController<WidgetFilter1x1Activity> noId = Robolectric.buildActivity(WidgetFilter1x1Activity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)).create();
        assertTrue(noId.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noId.get()).getResultCode());
    }

    // ---- helpers ----

    private void tap(View view) {
        // performClick returns true only when a click listener ran. Idling the main looper then
        // delivers the broadcast and runs the provider's redraw before the next assertion.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This assumes at least one broadcast was sent; an empty list throws.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    private XmlResourceParser providerInfo(int xmlRes) throws Exception {
        XmlResourceParser parser = app.getResources().getXml(xmlRes);
        // The loop skips the document start to reach the root element, whose attributes the
        // callers read.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        return parser;
    }

    private List<View> overlays() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>();
        // The shadow lists every view added to the window manager. Keeping only MoonFloatView
        // instances means other windows do not affect the overlay count.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof MoonFloatView) {
                views.add(view);
            }
        }
        return views;
    }

    private int cellId(String prefix, int n) {
        // getIdentifier returns 0 for an unknown name, so a wrong prefix or number makes
        // findViewById return null.
        return app.getResources().getIdentifier(prefix + n, "id", app.getPackageName());
    }

    private static Bitmap bitmap(View root, int id) {
        // This expects the id to be an ImageView holding a BitmapDrawable; any other view or
        // drawable throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The colour of the first fully opaque pixel: the tint of an icon. */
    private static int ink(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The first pixel with alpha 0xFF, scanning row by row, is taken as the icon's
                // tint. A fully transparent bitmap returns 0.
                if (bitmap.getPixel(x, y) >>> 24 == 0xFF) {
                    return bitmap.getPixel(x, y);
                }
            }
        }
        return 0;
    }

    private static int centre(Bitmap bitmap) {
        // For a 66 px background, this reads pixel (33, 33).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int color(String theme) {
        return ThemeRegistry.findTheme(theme).color;
    }

    private static String optionValue(View option) {
        return ((TextView) option.findViewById(R.id.setting_option_value)).getText().toString();
    }

    private static PopMenu popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The search runs from the last child, so the most recently opened popup is found first.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof PopMenu) {
                return (PopMenu) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static List<View> rows(PopMenu menu) {
        RecyclerView list = menu.getPopRecyclerView();
        // Only rows that are laid out become children, so the tall fixed size makes all eight
        // theme rows appear.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
