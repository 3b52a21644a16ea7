/*
 * Launches walkr activities from explicit intents and checks what they show and which intents they
 * start, reading started intents from the application's or the activity's shadow. setUp resets
 * FreshProcess before each test, and tearDown runs the looper a further second so slide animations
 * end within their own test. layOut gives a view a fixed 1080 by 4000 frame so RecyclerView
 * children exist before they are read by index. The last test hosts a minimal BaseListFragment
 * subclass in a plain container to check that the base class wires its adapter into a vertical
 * list.
 */
package com.caldazo.walkr;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.dark.FreshProcess;
import com.caldazo.walkr.base.BaseListFragment;
import com.caldazo.walkr.growth.GrowthAppActivity;
import com.caldazo.walkr.growth.GrowthSheetActivity;
import com.caldazo.walkr.notification.NotificationBatteryActivity;
import com.caldazo.walkr.notification.NotificationTipActivity;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.view.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.RowType;
import unnamed.MenuWrapper;
import unnamed.MultiTypeAdapter;
import unnamed.PreferenceHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walkr screens started from explicit intents: the "more apps" list and sheet, the
 * notification and battery tips, the permission trampoline, and the list fragment base.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkrScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reset before any activity is built, so each test starts from the same state.
        FreshProcess.resetFilter();
    }

    /** Lets the screens' slide animations end, so none runs on into the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void layOut(View view) {
        // The 1080 width is also what the full-width row check in the fragment test compares
        // against.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void growthListShowsTheOtherAppsAndARowOpensItsStorePage() {
        GrowthAppActivity activity = Robolectric.buildActivity(GrowthAppActivity.class,
                new Intent(app, GrowthAppActivity.class)).setup().get();
        // Lets posted work fill the list before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getRecyclerView();
        // Header, the nine apps (none is this app) and the bottom spacer.
        assertEquals(11, list.getAdapter().getItemCount());
        layOut(list);
        // Index 1 skips the header row.
        View firstApp = list.getChildAt(1);
        assertEquals(app.getString(R.string.meow_money_title),
                ((TextView) firstApp.findViewById(R.id.title)).getText().toString());

        // One tap both starts the store intent and finishes the list screen.
        firstApp.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.caldazo.money.manager.bookkeeping.meow"), store.getData());
        // Setting the package makes the view intent go to that one app instead of a chooser.
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void growthListClosesOnABackgroundTapOnceItHasSlidIn() {
        GrowthAppActivity activity = Robolectric.buildActivity(GrowthAppActivity.class,
                new Intent(app, GrowthAppActivity.class)).setup().get();
        // A second of idle lets the slide-in end and set animated; a tap before that is not
        // covered here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.animated);
        activity.findViewById(R.id.background).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void growthSheetShowsItsAppAndInstallOpensTheStorePage() {
        // The sheet takes its app bean from the "growth_app_bean" extra, here the static meowFm
        // entry.
        Intent intent = new Intent(app, GrowthSheetActivity.class).putExtra("growth_app_bean", GrowthAppActivity.meowFm);
        GrowthSheetActivity activity = Robolectric.buildActivity(GrowthSheetActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.meow_fm_title),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // The footer background acts as the install button.
        activity.findViewById(R.id.footer_bg).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.caldazo.whitenoise.relax.night.sleep.meow"), store.getData());
    }

    @Test
    public void notificationTipsShowTheirStateAndOpenTheirSettings() {
        ActivityController<NotificationTipActivity> controller = Robolectric.buildActivity(NotificationTipActivity.class,
                new Intent(app, NotificationTipActivity.class)).setup();
        NotificationTipActivity activity = controller.get();
        ThemeIcon autoIcon = activity.findViewById(R.id.icon_auto_start_go);
        // Before the auto-start tip is opened its icon shows icon_right.
        assertEquals(R.drawable.icon_right, autoIcon.getImageResId());

        activity.findViewById(R.id.tip_battery_opt).performClick();
        Intent battery = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The request carries this app's own package, so the system asks about this app.
        assertEquals(Uri.parse("package:" + app.getPackageName()), battery.getData());

        // The auto-start tip counts as done once opened; the icon shows it on the next resume.
        activity.findViewById(R.id.tip_auto).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Opening the tip stores key_auto_start as true right away, before the screen resumes.
        assertTrue(PreferenceHolder.preferences.getBoolean("key_auto_start", false));
        // The icon is refreshed on resume, so the same view reference now shows icon_ok.
        controller.pause().resume();
        assertEquals(R.drawable.icon_ok, autoIcon.getImageResId());
    }

    @Test
    public void batteryGuideOpensTheOptimisationList() {
        NotificationBatteryActivity activity = Robolectric.buildActivity(NotificationBatteryActivity.class,
                new Intent(app, NotificationBatteryActivity.class)).setup().get();
        activity.findViewById(R.id.button_open).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionScreenOpensTheNamedSettingsAndFinishesOnReturn() {
        Intent intent = new Intent(app, PermissionActivity.class)
                .putExtra("permission_name", Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        // The settings screen is started for a result, so the screen can finish when it returns.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), request.intent.getData());
        assertFalse(activity.isFinishing());
        // Even a cancelled result finishes the screen.
        shadowOf(activity).receiveResult(request.intent, AppCompatActivity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());

        // The usage-access screen is opened without a package.
        intent.putExtra("permission_name", Settings.ACTION_USAGE_ACCESS_SETTINGS);
        activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.getAction());
        // No package data for usage access.
        assertEquals(null, request.intent.getData());
    }

    /** A list fragment of "more apps" rows, as a program using the library would write one. */
    public static class AppListFragment extends BaseListFragment {
        @Override
        public MultiTypeAdapter createAdapter() {
            return new MultiTypeAdapter(0);
        }
    }

    @Test
    public void listFragmentShowsItsAdapterRowsInAVerticalList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // A generated id is needed because a fragment transaction targets its container by id.
        container.setId(View.generateViewId());
        host.setContentView(container);
        AppListFragment fragment = new AppListFragment();
        // commitNow runs the transaction at once, so the fragment's view, list and adapter exist
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        RecyclerView list = fragment.recyclerView;
        // The base class must set its own adapter on its list.
        assertSame(fragment.adapter, list.getAdapter());
        assertEquals(0, fragment.adapter.getItemCount());
        ArrayList rows = new ArrayList();
        rows.add(new MenuWrapper(RowType.GROWTH_APP, GrowthAppActivity.crosshair, null, 12));
        rows.add(new MenuWrapper(RowType.GROWTH_APP, GrowthAppActivity.onlyClock, null, 12));
        // Rows are swapped in directly and refresh then tells the list, so nothing shows until
        // refresh is called.
        fragment.adapter.items = rows;
        fragment.adapter.refresh();
        layOut(list);
        assertEquals(app.getString(R.string.crosshair_title),
                ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // One full-width row under the other.
        assertEquals(1080, list.getChildAt(1).getWidth());
        // Each row starts where the one above ends, with no gap.
        assertEquals(list.getChildAt(0).getBottom(), list.getChildAt(1).getTop());
    }
}
