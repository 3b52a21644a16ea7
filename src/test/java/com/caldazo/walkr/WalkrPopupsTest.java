/*
 * Shows each walkr dialog and popup over a bare AppCompatActivity and checks what it displays and
 * what its buttons and picks hand back. show and shown open the dialog or popup, run the main
 * looper for a second so enter animations and posted work finish, and confirm it is on screen; a
 * popup counts as shown when its parent is the window's decor view. Callback values collect into
 * results through collect, while the menu popup test uses its own list. FreshProcess.resetFilter
 * runs before each host is built.
 */
package com.caldazo.walkr;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.dark.FreshProcess;
import com.caldazo.walkr.dialog.DialogBase;
import com.caldazo.walkr.dialog.DialogCustom;
import com.caldazo.walkr.dialog.DialogInput;
import com.caldazo.walkr.dialog.DialogLoading;
import com.caldazo.walkr.dialog.DialogTimeInput;
import com.caldazo.walkr.popup.PopBase;
import com.caldazo.walkr.popup.PopShape;
import com.caldazo.walkr.popup.PopThemeColor;
import com.caldazo.walkr.popup.PopTime;
import com.caldazo.walkr.popup.PopValue;
import com.caldazo.walkr.view.RoundCheckView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walkr dialogs and popups shown from a host activity: what each shows and what its buttons
 * and picks hand back.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkrPopupsTest {
    private AppCompatActivity host;
    /**
     * A new test instance per method keeps results empty at the start of each test.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * The raw Function1 lets one collector serve callbacks of any value type; values are stored in
     * call order.
     */
    private final Function1 collect = value -> {
        results.add(value);
        return null;
    };

    @Before
    public void setUp() {
        // Called before the host activity exists, so the host starts from the reset state.
        FreshProcess.resetFilter();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // Advancing the clock a full second also runs delayed tasks, such as show and dismiss
        // animations, not only work due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Dialog show(DialogBase dialog) {
        dialog.show(host);
        idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getDialog();
    }

    private PopBase shown(PopBase pop) {
        pop.show(host, host.findViewById(android.R.id.content));
        idle();
        // A popup is added to the decor view rather than to the content view it was given; a null
        // parent later means it has closed.
        assertSame(host.getWindow().getDecorView(), pop.getParent());
        return pop;
    }

    @Test
    public void customDialogHandsItsCallerTheContentAndHidesTheStockButtons() {
        // The caller gets the dialog's root view once, as soon as the dialog is shown.
        DialogCustom dialog = new DialogCustom(R.layout.layout_growth_app_header, collect);
        show(dialog);
        assertEquals(1, results.size());
        View root = (View) results.get(0);
        ViewGroup content = root.findViewById(R.id.content_container);
        // The custom layout is the only thing placed in the content container.
        assertEquals(1, content.getChildCount());
        assertEquals(View.GONE, root.findViewById(R.id.button_positive).getVisibility());
    }

    @Test
    public void inputDialogFocusesItsFieldAndClosesOnItsButtons() {
        DialogInput dialog = new DialogInput();
        Dialog window = show(dialog);
        assertTrue(dialog.inputEdit.hasFocus());
        // The positive button closes the dialog; the looper must idle before the window reports
        // closed.
        dialog.getRootView().findViewById(R.id.button_positive).performClick();
        idle();
        assertFalse(window.isShowing());
    }

    @Test
    public void loadingDialogJumpsAndIgnoresOutsideTouches() {
        DialogLoading dialog = new DialogLoading();
        show(dialog);
        assertEquals(View.VISIBLE, dialog.loadingView.getVisibility());
        assertEquals(View.INVISIBLE, dialog.confirmButton.getVisibility());
        assertEquals(View.GONE, dialog.titleView.getVisibility());
        // Outside touches do not cancel the loading dialog.
        assertFalse(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());
    }

    @Test
    public void timeInputDialogStartsAtZeroAndClosesOnItsButtons() {
        DialogTimeInput dialog = new DialogTimeInput();
        Dialog window = show(dialog);
        assertEquals("0", dialog.getHourInput().getText().toString());
        assertEquals("0", dialog.getMinuteInput().getText().toString());
        // The minute field, not the hour field, takes focus on show.
        assertTrue(dialog.getMinuteInput().hasFocus());
        dialog.getRootView().findViewById(R.id.button_negative).performClick();
        idle();
        assertFalse(window.isShowing());
    }

    @Test
    public void menuPopupReportsThePickedKeyAndCloses() {
        List<Integer> picks = new ArrayList<>();
        // Starts with key 0 picked; picks receives each chosen key.
        PopShape pop = (PopShape) shown(new PopShape(host, 0, picks::add));
        RecyclerView list = pop.getPopRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 2000);
        // The menu holds two entries, and the one at index 1 is the rounded rectangle, which
        // reports key 1.
        assertEquals(2, list.getChildCount());
        View roundRect = list.getChildAt(1);
        assertEquals(host.getString(R.string.widget_shape_round_rect),
                ((TextView) roundRect.findViewById(R.id.item_name)).getText().toString());

        roundRect.performClick();
        assertEquals(List.of(1), picks);
        idle();
        // After a pick the popup removes itself once the looper runs.
        assertNull(pop.getParent());
    }

    @Test
    public void colourPopupChecksTheCurrentSwatchAndReportsTheTappedOne() {
        PopThemeColor pop = (PopThemeColor) shown(new PopThemeColor(host, 3, collect));
        // Key 3 checks the orange swatch; a tap on blue reports key 1.
        assertTrue(pop.getThemeOrange().checked);
        RoundCheckView blue = pop.findViewById(R.id.theme_blue);
        blue.performClick();
        assertEquals(List.of(1), results);
        idle();
        assertNull(pop.getParent());
    }

    @Test
    public void valuePopupStartsAtItsValueAndReportsEveryChange() {
        // With the arguments 10, 50 and 80 the bar has max 50 and progress 50.
        PopValue pop = (PopValue) shown(new PopValue(host, 10, 50, 80, collect));
        SeekBar seekBar = pop.findViewById(R.id.seek_bar);
        assertEquals(50, seekBar.getMax());
        assertEquals(50, seekBar.getProgress());
        // The callback fires synchronously with the bar's raw progress: setting 30 reports 30.
        seekBar.setProgress(30);
        assertEquals(List.of(30), results);
    }

    @Test
    public void timePopupShowsItsCardAndATapOutsideClosesIt() {
        PopTime pop = (PopTime) shown(new PopTime(host));
        assertNotNull(pop.findViewById(R.id.pop_bg));
        // A tap on the popup itself, outside its card, dismisses it.
        pop.performClick();
        idle();
        assertNull(pop.getParent());
    }
}
