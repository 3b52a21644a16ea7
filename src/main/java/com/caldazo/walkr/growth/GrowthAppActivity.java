/*
 * Builds a full-screen list that promotes other apps. onCreate adds an initially invisible
 * SwipeLayout overlay to the content group, inflates the screen into it, and wires background
 * clicks and back presses. It then fills a MultiTypeAdapter with a header row, one row per static
 * GrowthAppInfo entry whose package differs from the running app's, and a bottom space row.
 * onResume posts a task while animated is false. animateOut drives a single 400 ms exit animation
 * whose progress and end go to listeners that hold this activity.
 */
package com.caldazo.walkr.growth;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.caldazo.walkr.R;
import com.caldazo.walkr.view.WRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BackPressedCallback;
import unnamed.BaseThemeActivity;
import unnamed.RowType;
import unnamed.Checks;
import unnamed.DimensionUtils;
import unnamed.GrowthAppInfo;
import unnamed.SpaceItem;
import unnamed.LazyView;
import unnamed.MenuWrapper;
import unnamed.MultiTypeAdapter;
import unnamed.RunnableTask;
import unnamed.SwipeEndListener;
import unnamed.SwipeLayout;
import unnamed.SwipeUpdateListener;
import unnamed.ViewClickListener;
import unnamed.ViewLookup;

public final class GrowthAppActivity extends BaseThemeActivity {

    /**
     * onResume checks this flag and posts its task only while it is false.
     */
    public boolean animated;
    /**
     * Set by animateOut on its first call; once true, later calls return without starting another
     * animator.
     */
    public boolean exiting;

    /**
     * overlayHolder's SwipeLayout is read in onCreate before anything is inflated into it, so that
     * view cannot come from the inflated layout, while getRecyclerView reads recyclerHolder only
     * after inflation.
     */
    public final LazyView recyclerHolder = new LazyView(new ViewLookup(this, 7));
    public final LazyView contentHolder = new LazyView(new ViewLookup(this, 8));
    public final LazyView overlayHolder = new LazyView(new ViewLookup(this, 9));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SwipeLayout) overlayHolder.getValue()).setVisibility(View.INVISIBLE);
        // The overlay is attached before inflation so the inflated screen ends up inside the
        // content group, which is where the background lookup below searches.
        getContentGroup().addView((SwipeLayout) overlayHolder.getValue(),
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // With attachToRoot true the inflated views become children of the overlay itself, so no
        // separate addView is needed.
        LayoutInflater.from(this).inflate(R.layout.activity_growth_app, (SwipeLayout) overlayHolder.getValue(), true);

        getContentGroup().findViewById(R.id.background).setOnClickListener(new ViewClickListener(3, this));

        // Passing the activity as lifecycle owner ties the callback to it, so the dispatcher drops
        // it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 1));

        // The adapter is attached empty; its item list is assigned and announced at the end of
        // onCreate.
        MultiTypeAdapter adapter = new MultiTypeAdapter(0);
        getRecyclerView().setAdapter(adapter);

        // Every candidate's package name is compared with this value to leave out the app that is
        // running.
        String packageName = getPackageName();
        ArrayList items = new ArrayList();
        //header
        items.add(new MenuWrapper(RowType.GROWTH_HEADER, null, null, 14));
        //meow series apps, the running app itself is skipped
        List<GrowthAppInfo> meowApps = Arrays.asList(meowMoney, meowTodo, meowHabits, meowMood, meowFm);
        // If the running package matches one of these five entries, this loop adds 4 rows, and the
        // adapter ends with 1 header + 8 apps + 1 space = 10 items; with no match anywhere it
        // holds 11.
        for (GrowthAppInfo item : meowApps) {
            if (!Checks.areEqual(packageName, item.packageName)) {
                items.add(new MenuWrapper(RowType.GROWTH_APP, item, null, 12));
            }
        }
        //other apps, the running app itself is skipped
        List<GrowthAppInfo> monitorApps = Arrays.asList(systemMonitor, cpuMonitor, crosshair, onlyClock);
        for (GrowthAppInfo item : monitorApps) {
            if (!Checks.areEqual(packageName, item.packageName)) {
                items.add(new MenuWrapper(RowType.GROWTH_APP, item, null, 12));
            }
        }
        //bottom spacing
        items.add(new MenuWrapper(RowType.SPACE, new SpaceItem(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F), -1, 14), null, 12));
        // Assigning the list alone does not refresh anything; the notify call below makes the
        // recycler rebind every row.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // post defers the task to a later pass of the main thread's message queue instead of
        // running it inside onResume; once animated is true, later resumes post nothing.
        if (!animated) {
            getContentGroup().post(new RunnableTask(10, this));
        }
    }

    @Override
    public final int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Each entry takes a package name, two drawables, and a title and a body string. onCreate
     * lists the first five entries before the last four and skips whichever one matches the
     * running package.
     */
    public static final GrowthAppInfo meowMoney = new GrowthAppInfo(
            "com.caldazo.money.manager.bookkeeping.meow",
            R.drawable.screenshot_meow_money, R.drawable.growth_meow_money,
            R.string.meow_money_title, R.string.meow_money_content);

    public static final GrowthAppInfo meowTodo = new GrowthAppInfo(
            "com.caldazo.money.task.todo.list.meow",
            R.drawable.screenshot_meow_todo, R.drawable.growth_meow_todo,
            R.string.meow_todo_title, R.string.meow_todo_content);

    public static final GrowthAppInfo meowHabits = new GrowthAppInfo(
            "com.caldazo.meow.habit.goal",
            R.drawable.screenshot_meow_habits, R.drawable.growth_meow_habits,
            R.string.meow_habit_title, R.string.meow_habit_content);

    public static final GrowthAppInfo meowMood = new GrowthAppInfo(
            "com.caldazo.meow.mood.diary",
            R.drawable.screenshot_meow_mood, R.drawable.growth_meow_mood,
            R.string.meow_mood_title, R.string.meow_mood_content);

    public static final GrowthAppInfo meowFm = new GrowthAppInfo(
            "com.caldazo.whitenoise.relax.night.sleep.meow",
            R.drawable.screenshot_meow_fm, R.drawable.growth_meow_fm,
            R.string.meow_fm_title, R.string.meow_fm_content);

    public static final GrowthAppInfo systemMonitor = new GrowthAppInfo(
            "com.caldazo.marvel",
            R.drawable.screenshot_system_monitor, R.drawable.growth_system_monitor,
            R.string.system_monitor_title, R.string.system_monitor_content);

    public static final GrowthAppInfo cpuMonitor = new GrowthAppInfo(
            "com.caldazo.stark",
            R.drawable.screenshot_cpu_monitor, R.drawable.growth_cpu_monitor,
            R.string.cpu_monitor_title, R.string.cpu_monitor_content);

    public static final GrowthAppInfo crosshair = new GrowthAppInfo(
            "com.caldazo.crosshair.aim.fps.game",
            R.drawable.screenshot_crosshair, R.drawable.growth_crosshair,
            R.string.crosshair_title, R.string.crosshair_content);

    public static final GrowthAppInfo onlyClock = new GrowthAppInfo(
            "com.caldazo.only.flip.clock",
            R.drawable.screenshot_only_clock, R.drawable.growth_only_clock,
            R.string.only_clock_title, R.string.only_clock_content);

    /**
     * Casts on every call, so the holder must yield a WRecyclerView or this throws
     * ClassCastException.
     */
    public final WRecyclerView getRecyclerView() {
        return (WRecyclerView) recyclerHolder.getValue();
    }

    /**
     * direction reaches only the update listener; the end listener gets just the activity.
     */
    public final void animateOut(int direction) {
        if (exiting) {
            return;
        }
        // The flag is set before the animator starts, so a call made from inside its callbacks
        // also returns early.
        exiting = true;

        // The value runs from 1 down to 0, fast at first. The update callback receives it together
        // with direction.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(new SwipeUpdateListener(this, direction, 2));
        animator.addListener(new SwipeEndListener(this, 2));
        animator.start();
    }
}
