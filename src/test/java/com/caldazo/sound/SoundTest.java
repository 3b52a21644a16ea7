/*
 * Drives the sound list and the saved-mix grid under Robolectric, with ShadowMediaPlayer standing
 * in for playback and the app's Room database emptied before each test. A test seeds mixes through
 * saveMixed, builds an activity, then calls waitFor to pump the main looper until the adapter
 * reaches an expected count, because Room answers from background threads. titles lays a list out
 * at a fixed size so its rows exist as children, and it must run before child, which only searches
 * laid-out children. Every MediaPlayer the app creates is kept in players in creation order, and
 * tearDown stops all sounds through the SoundManager singleton.
 */
package com.caldazo.sound;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.sound.activity.MixedActivity;
import com.caldazo.sound.activity.SoundActivity;
import com.caldazo.sound.database.AppDatabase;
import com.caldazo.sound.database.SoundMixed;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import manager.SoundManager;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sound module's screens started from explicit intents: the sound list and the saved-mix grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    private Application app;
    /**
     * Filled by the create listener in setUp; JUnit builds a new test instance per method, so
     * index 0 is always the first player created in the current test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each placeholder tone lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Records every shadow the app creates so tests can check its state and volume without
        // reaching into the app's own references.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The database lives as long as the process; Room writes off the main thread.
        Thread clear = new Thread(() -> AppDatabase.Companion.getInstance().clearAllTables());
        clear.start();
        // Joining makes setUp wait until the tables are empty, so the item counts each test waits
        // for are not thrown off by mixes saved in an earlier test.
        clear.join();
    }

    @After
    public void tearDown() {
        // SoundManager outlives each activity, so without this a sound left playing would still
        // show in getPlaying and in tile colours in the next test.
        SoundManager.INSTANCE.stopAll();
    }

    private static void saveMixed(String name, String files) {
        // Blocks until the insert has finished on an IO thread; every seeded mix uses the volume
        // string "1.0,0.5", and the grid test expects its second sound at 0.5.
        AppDatabase.Companion.getInstance().saveMixed(new SoundMixed(name, files, "1.0,0.5"))
                .subscribeOn(Schedulers.io()).await();
    }

    /** Runs the main looper until the condition holds (Room's queries answer from other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Five-second deadline; the do-while checks the condition at least once even if the
        // deadline has already passed.
        long end = System.currentTimeMillis() + 5000;
        do {
            // Runs the work Room's threads have posted back to the main thread, which is when the
            // adapter actually changes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    private static List<String> titles(RecyclerView list) {
        // A 1080 by 4000 exact frame is tall enough for every row in these short lists, so the
        // RecyclerView creates a child for each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_title);
            // Rows without an item_title view are skipped: with one saved mix the adapter holds 10
            // items but only nine titles come back.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static View child(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_title);
            // Returns the first laid-out row whose title matches; on a list that titles has not
            // laid out it finds nothing and fails.
            if (text != null && title.equals(text.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + title);
    }

    private RecyclerView soundList() {
        // setup takes the activity through create, start and resume, so the list is built and has
        // started its query.
        SoundActivity activity = Robolectric.buildActivity(SoundActivity.class,
                new Intent(app, SoundActivity.class)).setup().get();
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void soundScreenListsTheSavedMixesThenTheSounds() {
        // The mix should appear under "My collection" and before "Recommended".
        saveMixed("Evening", "rain,fire");
        RecyclerView list = soundList();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(List.of("My collection", "Evening", "Recommended",
                "Rain", "Waves", "Wind", "Fire", "Birds", "Stream"), titles(list));
    }

    @Test
    public void aTapPlaysASoundAndASecondTapStopsIt() {
        RecyclerView list = soundList();
        // With no saved mix the adapter settles at 7 items; one saved mix makes it 10.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Called only for its layout side effect, so child can find the rows.
        titles(list);
        child(list, "Rain").performClick();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        child(list, "Rain").performClick();
        // END means the player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertTrue(SoundManager.INSTANCE.getPlaying().isEmpty());
    }

    @Test
    public void theMainButtonSavesThePlayingSoundsAsAMix() {
        RecyclerView list = soundList();
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        titles(list);
        child(list, "Rain").performClick();
        child(list, "Wind").performClick();
        ((View) list.getParent()).findViewById(R.id.fab).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The new mix is named by joining the playing sounds' titles in tap order with " + ", and
        // lands at index 1, under the collection heading.
        assertEquals("Rain + Wind", titles(list).get(1));
    }

    private static int colorMode(RecyclerView list, String title) {
        // Reads the colour mode the tile shows; the test only expects 2 for the sounds of the
        // played mix and 1 for Wind.
        return ((ThemeRectRelativeLayout) child(list, title).findViewById(R.id.item_container)).getColorMode();
    }

    @Test
    public void theTilesShowTheMixThatPlaysAfterItsRowOrTheGrid() {
        saveMixed("Waves + Fire", "wave,fire");
        ActivityController<SoundActivity> screen = Robolectric.buildActivity(SoundActivity.class,
                new Intent(app, SoundActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        titles(list);
        child(list, "Wind").performClick();
        child(list, "Waves + Fire").performClick();
        // Laid out again so the rows rebind after the taps.
        titles(list);
        assertEquals(List.of(2, 2, 1), List.of(colorMode(list, "Waves"), colorMode(list, "Fire"),
                colorMode(list, "Wind")));

        // The mixes grid plays the mix while the list is out of view.
        child(list, "Wind").performClick();
        // While paused, the mix is started straight through SoundManager, as the grid screen
        // would; on resume the list must pick up that playing state.
        screen.pause();
        SoundManager.INSTANCE.playMixed(app, new SoundMixed("Waves + Fire", "wave,fire", "1.0,0.5"));
        screen.resume();
        titles(list);
        assertEquals(List.of(2, 2, 1), List.of(colorMode(list, "Waves"), colorMode(list, "Fire"),
                colorMode(list, "Wind")));
    }

    @Test
    public void vipSoundsStayLockedInThisBuild() {
        RecyclerView list = soundList();
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        titles(list);
        assertEquals(View.VISIBLE, child(list, "Birds").findViewById(R.id.item_vip).getVisibility());
        child(list, "Birds").performClick();
        // A tap on a locked sound creates no player at all.
        assertTrue(players.isEmpty());
    }

    @Test
    public void aSavedMixOfTwoSoundsShowsInTheGridAndPlaysBoth() {
        saveMixed("Storm", "rain,wind");
        MixedActivity activity = Robolectric.buildActivity(MixedActivity.class,
                new Intent(app, MixedActivity.class)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The top spacer and the mix.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Storm"), titles(grid));
        // With at least one mix the empty view is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_view).getVisibility());

        child(grid, "Storm").performClick();
        // One player per sound in the mix; index 1 is the second sound, wind, which takes the
        // second volume, 0.5, from "1.0,0.5".
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        assertEquals(0.5f, players.get(1).getLeftVolume(), 0f);
    }

    @Test
    public void theGridShowsItsEmptyViewWithNoMix() {
        MixedActivity activity = Robolectric.buildActivity(MixedActivity.class,
                new Intent(app, MixedActivity.class)).setup().get();
        View empty = activity.findViewById(R.id.empty_view);
        // The empty view turns visible only once the query answers, so this waits for it.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Only the top spacer remains in the adapter.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
