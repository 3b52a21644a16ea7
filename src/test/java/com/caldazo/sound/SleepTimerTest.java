/*
 * Tests the sleep timer through its three entry points: the time picker activity, the CocoService
 * it starts, and the timer panel that FuncTimerPresenter attaches to a button. Timer state lives
 * in the TimerConfig singleton, which the picker or panel sets and the service polls on the main
 * looper. The service stops every playing sound, clears the timer and stops itself once the start
 * time plus the duration has passed. Time moves forward only by idling Robolectric's main looper,
 * so the tests shift the stored start time to make a timer run out.
 */
package com.caldazo.sound;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.sound.activity.TimePickerActivity;
import com.caldazo.sound.presenter.FuncTimerPresenter;
import com.caldazo.sound.service.CocoService;
import com.caldazo.walkr.presenter.PresenterGroup;
import com.caldazo.walkr.view.HScrollPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import config.TimerConfig;
import manager.SoundManager;
import model.ItemModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sleep timer, started by explicit intents: the picker and the service it starts, and the
 * sound screen's timer panel.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MediaPlayer's shadow needs media info for each data source. Giving every source a 1000
        // ms length lets SoundManager prepare and play any sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // SoundManager is a process-wide singleton, so sounds from an earlier test are stopped
        // first.
        SoundManager.INSTANCE.stopAll();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerStartsAFiveMinuteTimerAndTheServiceStopsTheSoundsWhenTimeIsUp() throws Exception {
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class,
                new Intent(app, TimePickerActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.time_picker).getVisibility());
        assertEquals("Start", text(picker.getWindow().getDecorView(), R.id.action_text));
        // The picker starts on the five-minute option, so Start stores a duration of 300 seconds
        // and finishes the picker.
        picker.findViewById(R.id.action_button).performClick();
        assertTrue(picker.isFinishing());
        assertTrue(TimerConfig.INSTANCE.isEnabled());
        assertEquals(300, TimerConfig.INSTANCE.getDuration());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CocoService.class.getName(), started.getComponent().getClassName());
        SoundManager.Sound sound = SoundManager.INSTANCE.getSounds().get(0);
        SoundManager.INSTANCE.play(app, sound, 1f);
        assertTrue(SoundManager.INSTANCE.isPlaying(sound));
        // Here startCommand takes flags 0 and start id 1. The service then begins its countdown
        // and posts its foreground notification.
        CocoService service = Robolectric.buildService(CocoService.class, started).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();

        // The notification counts down to the timer's end: it shows the time left.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The timestamp is the end time, start time + 300 000 ms, and the chronometer counts down
        // to it.
        assertEquals(TimerConfig.INSTANCE.getStartTime() + 300_000, notification.when);
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN));
        assertEquals("Sleep timer", notification.extras.getString(Notification.EXTRA_TITLE));
        // A tap on it opens Home, which a returning user keeps.
        notification.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        // The tapped intent is resolved through the package manager, and the class it resolves to
        // is set on it, so the activity built is the one the system would open.
        ActivityInfo target = app.getPackageManager().resolveActivity(tapped, 0).activityInfo;
        assertEquals(HomeActivity.class.getName(), target.name);
        // Without this flag, Home would redirect to Welcome and finish.
        app.getSharedPreferences("com.caldazo.moon", Context.MODE_PRIVATE).edit().putBoolean("key_welcome_show", true).commit();
        assertFalse(Robolectric.buildActivity(HomeActivity.class, tapped.setClassName(app, target.name)).setup().get().isFinishing());
        // Opened again, the picker shows the time left and offers to stop.
        ActivityController<TimePickerActivity> opened = Robolectric.buildActivity(TimePickerActivity.class,
                new Intent(app, TimePickerActivity.class)).setup();
        TimePickerActivity again = opened.get();
        // The pattern accepts 4 or 5 minutes left, because real time passes between starting the
        // timer and this read.
        assertTrue(text(again.getWindow().getDecorView(), R.id.time_remaining).matches("00:0[45]:\\d\\d"));
        assertEquals("Stop", text(again.getWindow().getDecorView(), R.id.action_text));
        // Closed, it stops counting.
        opened.pause().stop().destroy();

        // Five minutes later the next check stops the sounds, clears the timer and ends the service.
        TimerConfig.INSTANCE.setStartTime(System.currentTimeMillis() - 300_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(SoundManager.INSTANCE.isPlaying(sound));
        assertFalse(TimerConfig.INSTANCE.isEnabled());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The destroyed picker no longer updates, so its text still shows the earlier time.
        assertTrue(text(again.getWindow().getDecorView(), R.id.time_remaining).matches("00:0[45]:\\d\\d"));

        // Restarted by the system after its process died, the service gets no intent. Stopped
        // from outside, it stops polling: the timer it leaves runs out untouched.
        ServiceController<CocoService> restarted = Robolectric.buildService(CocoService.class, null).create();
        restarted.get().onStartCommand(null, 0, 1);
        TimerConfig.INSTANCE.setEnabled(true);
        TimerConfig.INSTANCE.setDuration(1);
        restarted.destroy();
        // The timer is re-enabled with a one-second duration after the service is destroyed. It is
        // still enabled two seconds later, which shows that no check ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(TimerConfig.INSTANCE.isEnabled());
    }

    @Test
    public void pickerStartsTheOptionAScrollSettlesInTheMiddle() {
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class,
                new Intent(app, TimePickerActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HScrollPickerView options = picker.findViewById(R.id.time_picker);
        // Scrolled past two options and a third of the next, the picker snaps back to the third.
        options.smoothScrollBy(options.itemSize * 2 + options.itemSize / 3, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        picker.findViewById(R.id.action_button).performClick();
        assertEquals(15 * 60, TimerConfig.INSTANCE.getDuration());
    }

    @Test
    public void timerPanelStartsTheTypedTimeAndStopsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View fab = new View(activity);
        fab.setId(View.generateViewId());
        root.addView(fab);
        activity.setContentView(root);
        // A bare activity hosts one plain view, and the presenter turns it into the timer button.
        new PresenterGroup(root).addPresenter(fab.getId(), new FuncTimerPresenter()).bind(new ItemModel(666000, false, null));

        // No timer: the input dialog; the keypad's digits read as hhmmss.
        fab.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        View panel = input.getWindow().getDecorView();
        input.findViewById(R.id.quick_custom).performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.keyboard_container).getVisibility());
        // Digits fill from the right as hhmmss: 1, 3, 0, 0, 5 reads 013005, that is 01:30:05. That
        // equals 1 × 3600 + 30 × 60 + 5 = 5405 seconds.
        for (int id : new int[]{R.id.num_1, R.id.num_3, R.id.num_0, R.id.num_0, R.id.num_5}) {
            input.findViewById(id).performClick();
        }
        assertEquals("01:30:05", text(panel, R.id.time));
        input.findViewById(R.id.button_positive).performClick();
        assertFalse(input.isShowing());
        assertTrue(TimerConfig.INSTANCE.isEnabled());
        assertEquals(5405, TimerConfig.INSTANCE.getDuration());
        assertEquals(CocoService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A running timer: the countdown dialog, whose stop clears the timer.
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog running = ShadowDialog.getLatestDialog();
        assertNotSame(input, running);
        // The seconds may read 05 or 04, because a moment may pass after the timer starts.
        assertTrue(text(running.getWindow().getDecorView(), R.id.time_left).matches("01:30:0[45]"));
        // Stop in the countdown dialog closes it and disables the timer.
        running.findViewById(R.id.timer_stop).performClick();
        assertFalse(running.isShowing());
        assertFalse(TimerConfig.INSTANCE.isEnabled());
    }
}
