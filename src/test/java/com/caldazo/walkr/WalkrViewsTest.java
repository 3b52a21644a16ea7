/*
 * Exercises the walkr library views under Robolectric with native graphics, so drawing produces
 * real pixels that the tests read back. Each test builds a view from the shared application or a
 * freshly set-up activity, often with an attribute set, then feeds it data through its setters. It
 * then runs the same short pipeline: layout gives exact measure specs and positions, draw renders
 * into a bitmap for pixel checks, and tap sends a down and up pair through touch dispatch.
 * Positions are written in dp and converted with px, so each coordinate traces back to the view's
 * own sizes, cell widths and gaps. Views that post work or animate are attached to a window and
 * the main looper is idled before asserting.
 */
package com.caldazo.walkr;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.caldazo.dark.FreshProcess;
import com.caldazo.walkr.math.MathCurveView;
import com.caldazo.walkr.math.MathFanProgressView;
import com.caldazo.walkr.math.MathProgressView;
import com.caldazo.walkr.math.MathRankView;
import com.caldazo.walkr.math.MathTrendView;
import com.caldazo.walkr.math.MatrixDotView;
import com.caldazo.walkr.theme.ThemeCircleLayout;
import com.caldazo.walkr.theme.ThemeCornerShadowLayout;
import com.caldazo.walkr.theme.ThemeIndexTextView;
import com.caldazo.walkr.theme.ThemeLoadingCircleView;
import com.caldazo.walkr.theme.ThemeLoadingJumpView;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectButton;
import com.caldazo.walkr.theme.ThemeRectStrokeRelativeLayout;
import com.caldazo.walkr.theme.ThemeSeekBar;
import com.caldazo.walkr.theme.ThemeTabSwitch;
import com.caldazo.walkr.theme.ThemeTextButton;
import com.caldazo.walkr.theme.ThemeTextView;
import com.caldazo.walkr.theme.ThemeToolbar;
import com.caldazo.walkr.view.BlankTouchView;
import com.caldazo.walkr.view.CircleCheckView;
import com.caldazo.walkr.view.ColorPickerView;
import com.caldazo.walkr.view.DarkIconView;
import com.caldazo.walkr.view.FloatingView;
import com.caldazo.walkr.view.FlowLayout;
import com.caldazo.walkr.view.ImageGalleryView;
import com.caldazo.walkr.view.MaxScrollView;
import com.caldazo.walkr.view.NumberPickerView;
import com.caldazo.walkr.view.PinViewPager;
import com.caldazo.walkr.view.RadioView;
import com.caldazo.walkr.view.TimeSelectorView;
import com.caldazo.walkr.view.WaveView;
import com.caldazo.walkr.view.calendar.CalendarMonthView;
import com.caldazo.walkr.view.calendar.CalendarYearView;
import com.caldazo.walkr.view.tab.ScrollTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DimensionUtils;
import unnamed.MoveDirection;
import unnamed.PickerData;
import unnamed.ThemeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The walkr library views: charts, calendars, pickers, tabs and the plain and themed views, each
 * built with its attributes, fed through its setters, laid out, drawn and touched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkrViewsTest {
    /**
     * The Robolectric application most views are built with; setUp assigns it again before every
     * test.
     */
    private Application app;

    /**
     * Runs before every test: it takes the current Robolectric application and calls
     * FreshProcess.resetFilter, so each test starts from the same filter state.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FreshProcess.resetFilter();
    }

    /**
     * Measures with EXACTLY specs on both axes and lays the view out at the origin, so its size is
     * exactly width by height whatever its layout params ask. Callers do this before draw, which
     * needs a non-zero size.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size so pixels can be read with
     * getPixel. A view of zero width or height makes Bitmap.createBitmap throw, so the view must
     * be laid out first.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Sends ACTION_DOWN and ACTION_UP at the same local point 50ms apart through
     * dispatchTouchEvent, so the view's own touch handling and any click listener run as they
     * would for a finger.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Wraps each int in a BigDecimal of scale 0, keeping the given order; no arguments gives an
     * empty list.
     */
    private static List<BigDecimal> values(int... numbers) {
        List<BigDecimal> list = new ArrayList<>();
        for (int number : numbers) {
            list.add(new BigDecimal(number));
        }
        return list;
    }

    /**
     * Turns dp into whole pixels through DimensionUtils with COMPLEX_UNIT_DIP, so every sampled
     * position follows the test screen's density.
     */
    private static int px(float dp) {
        return DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    @Test
    public void trendChartFillsBelowItsRisingCurve() {
        // Eleven points rising by 10 from 0 to 100 across a 300 by 100 view make a straight climb
        // from the bottom left to the top right.
        MathTrendView trend = new MathTrendView(app);
        trend.setMaxCounts(11);
        trend.setPrimaryPoints(values(0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100));
        layout(trend, 300, 100);
        Bitmap bitmap = draw(trend);
        // The curve runs from the bottom left to the top right: the lower right is filled with the
        // theme colour, the upper left (between the grid dots) stays empty.
        assertTrue(Color.alpha(bitmap.getPixel(280, 40)) > 0);
        // Near the top right, where the last point of 100 lands, the green channel must match the
        // theme colour within 40, which leaves room for antialiased edges.
        assertEquals(Color.green(ThemeManager.themeColor), Color.green(bitmap.getPixel(292, 6)), 40);
        assertEquals(0, Color.alpha(bitmap.getPixel(15, 50)));
    }

    @Test
    public void curveChartPlotsItsSeriesInTheFixedColour() {
        // The fixed_color attribute makes the series red, so sampled pixels can be checked channel
        // by channel.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.fixed_color, "#FFFF0000").build();
        MathCurveView curve = new MathCurveView(app, attrs);
        // With the dots hidden, the sampled pixels test only the curve and its fill.
        curve.setShowDots(false);
        curve.setMaxCounts(5);
        curve.setPrimaryPoints(values(0, 0, 0, 0, 100));
        layout(curve, px(200), px(100));
        Bitmap bitmap = draw(curve);
        // Flat at the bottom, then a rise to the top at the right edge, drawn in red.
        int underRise = bitmap.getPixel(px(180), px(60));
        assertTrue(Color.alpha(underRise) > 0);
        assertEquals(0xFF, Color.red(underRise));
        assertEquals(0, Color.green(underRise));
        // The upper left at (20dp, 20dp) lies above the flat run at 0 and must stay fully
        // transparent.
        assertEquals(0, Color.alpha(bitmap.getPixel(px(20), px(20))));

        // Auto-scaled, fractions round out to the next leading digit on each side.
        curve.setAutoScale(true);
        curve.setPrimaryPoints(Arrays.asList(new BigDecimal("0.12"), new BigDecimal("0.347")));
        // The bounds are read only after a draw with auto-scale on.
        draw(curve);
        // Worked: 0.347 rounds up to 0.4 and 0.12 down to 0.1. compareTo is used because
        // BigDecimal.equals also compares scale.
        assertEquals(0, new BigDecimal("0.4").compareTo(curve.maxValue));
        assertEquals(0, new BigDecimal("0.1").compareTo(curve.minValue));
    }

    @Test
    public void matrixDotsShadeEachValueAgainstTheMaximum() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.color_mode, "5").build();
        MatrixDotView dots = new MatrixDotView(app, attrs);
        dots.setData(values(100, 0, 50, 0, 0, 0, 150));
        int width = px(100);
        // The width is fixed at 100dp and the height left UNSPECIFIED, so the measured height
        // shows how many rows the view chose.
        dots.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Five 16dp squares with 5dp gaps fit in 100dp, so seven values take two rows.
        assertEquals(px(16) * 2 + px(5), dots.getMeasuredHeight());
        // The view is laid out at the height it measured for itself.
        dots.layout(0, 0, width, dots.getMeasuredHeight());
        Bitmap bitmap = draw(dots);
        // r = 8dp is half a 16dp square, so (r, r) is the centre of the first square. Each further
        // column or row is 21dp on (16dp square plus 5dp gap), so columns 0, 1 and 2 hold 100, 0
        // and 50.
        int r = px(8);
        int full = bitmap.getPixel(r, r);
        int empty = bitmap.getPixel(r + px(21), r);
        int half = bitmap.getPixel(r + px(42), r);
        assertEquals(ThemeManager.cardColor, empty);
        assertNotEquals(empty, full);
        assertNotEquals(full, half);
        assertNotEquals(empty, half);
        // Above the maximum (row 1, column 1) shades as the maximum does.
        assertEquals(full, bitmap.getPixel(r + px(21), r + px(21)));
    }

    @Test
    public void progressRingsDrawTheirBackgroundArcs() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "50dp").addAttribute(R.attr.line_width, "10dp").build();
        MathProgressView ring = new MathProgressView(app, attrs);
        layout(ring, px(100), px(100));
        Bitmap bitmap = draw(ring);
        assertEquals(ThemeManager.cardColor, bitmap.getPixel(px(50), px(5)));
        assertEquals(0, Color.alpha(bitmap.getPixel(px(50), px(50))));
        // With is_solid set, the same radius gives a filled disc, so the centre takes the card
        // colour.
        MathProgressView disc = new MathProgressView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "50dp").addAttribute(R.attr.is_solid, "true").build());
        layout(disc, px(100), px(100));
        assertEquals(ThemeManager.cardColor, draw(disc).getPixel(px(50), px(50)));

        // The fan reuses the ring's radius and line width, so the same top pixel is checked
        // against an open bottom.
        MathFanProgressView fan = new MathFanProgressView(app, attrs);
        layout(fan, px(100), px(100));
        bitmap = draw(fan);
        // 240 degrees from the lower left over the top to the lower right: open at the bottom.
        assertEquals(ThemeManager.cardColor, bitmap.getPixel(px(50), px(5)));
        assertEquals(0, Color.alpha(bitmap.getPixel(px(50), px(95))));
    }

    @Test
    public void rankViewBuildsThreeRowsAndHidesThoseWithoutItems() {
        MathRankView rank = new MathRankView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.color_mode, "5").build());
        // Three rows exist straight from the constructor, each holding an icon_container, before
        // any items are set.
        assertEquals(3, rank.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(rank.getChildAt(i).findViewById(R.id.icon_container) != null);
        }
        // An empty item list leaves every one of the three rows GONE.
        rank.setItems(Collections.emptyList());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, rank.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void monthCalendarPicksTappedMonthAndPagesYears() {
        // The month view sits in a FrameLayout so it has layout params; setDate writes the view's
        // height into them, and that height is read back.
        FrameLayout parent = new FrameLayout(app);
        CalendarMonthView month = new CalendarMonthView(app, null);
        parent.addView(month, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        month.setDate(new GregorianCalendar(2024, Calendar.MARCH, 15).getTime());
        // Worked: 16 + 4 × 32 + 10 = 154dp. The delta of 1 allows for each dp term being rounded
        // to whole pixels on its own.
        assertEquals(px(16) + 4 * px(32) + px(10), month.getLayoutParams().height, 1);
        // The parent is laid out at the height the view asked for, 320dp wide.
        layout(parent, px(320), month.getLayoutParams().height);
        draw(month);
        // Grid cells are 74dp wide with 8dp gaps: July is row 1, column 2.
        tap(month, px(201), px(56));
        // Four 74dp columns with 8dp gaps fill 4 × 74 + 3 × 8 = 320dp, so columns start at 0, 82
        // and 164dp and x = 201dp is column 2. Row 1 with four months a row is index 6, July,
        // which both date and selectedMonth must now hold.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month.date);
        assertEquals(Calendar.JULY, calendar.get(Calendar.MONTH));
        assertEquals(Calendar.JULY, month.selectedMonth);
        // After a redraw, (168dp, 56dp) is inside July's cell in the theme colour, while (4dp,
        // 56dp) is in April's cell (row 1, column 0) in the card colour.
        Bitmap bitmap = draw(month);
        assertEquals(ThemeManager.themeColor, bitmap.getPixel(px(168), px(56)));
        assertEquals(ThemeManager.cardColor, bitmap.getPixel(px(4), px(56)));
        // The right arrow of the bottom row moves a whole year on.
        tap(month, px(140), month.getHeight() - px(16));
        // The year moves from 2024 to 2025 in both the date and the yearText shown.
        calendar.setTime(month.date);
        assertEquals(2025, calendar.get(Calendar.YEAR));
        assertEquals("2025", month.yearText);
        // Shown on the 31st (the view's own date before any setDate), a tap on February picks
        // February: row 0, column 1.
        month.date = new GregorianCalendar(2025, Calendar.JANUARY, 31).getTime();
        // y = 24dp is row 0 and x = 127dp lies between 82 and 156dp, column 1. Setting only the
        // month field of a 31st to February would roll a lenient Calendar into March, so
        // selectedMonth is pinned to February here.
        tap(month, px(127), px(24));
        assertEquals(Calendar.FEBRUARY, month.selectedMonth);
    }

    @Test
    public void yearCalendarShowsTwelveYearsAroundTheSelectionAndPagesByTwelve() {
        CalendarYearView years = new CalendarYearView(app, null);
        int now = Calendar.getInstance().get(Calendar.YEAR);
        // Without a setDate, the selection starts at the current year.
        assertEquals(now, years.selectedYear);
        layout(years, px(320), px(154));
        Bitmap bitmap = draw(years);
        // The current year sits at index 6: row 1, column 2.
        assertEquals(ThemeManager.themeColor, bitmap.getPixel(px(168), px(56)));
        // As in the month view, a tap 16dp above the bottom (154dp − 16dp = 138dp) at x = 120dp
        // pages forward, and both baseYear and selectedYear move on by twelve.
        tap(years, px(120), px(138));
        assertEquals(now + 12, years.baseYear);
        assertEquals(now + 12, years.selectedYear);
        draw(years);
        // (37dp, 16dp) is row 0, column 0, index 0. With the base year at index 6, index 0 is
        // baseYear − 6 = now + 6, and selectedDate carries the same year.
        tap(years, px(37), px(16));
        assertEquals(now + 6, years.selectedYear);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(years.selectedDate);
        assertEquals(now + 6, calendar.get(Calendar.YEAR));
    }

    @Test
    public void colorPickerReportsTheColourUnderTheFinger() {
        ColorPickerView picker = new ColorPickerView(app, null);
        List<Integer> picked = new ArrayList<>();
        // Every reported colour is kept in order and the last one is checked; the listener returns
        // null.
        picker.setListener(color -> {
            picked.add((Integer) color);
            return null;
        });
        // The picker starts on green before it is measured.
        picker.setColor(0xFF00FF00);
        // The width is fixed at 300dp and the height UNSPECIFIED, so the view derives its height
        // from its width.
        picker.measure(View.MeasureSpec.makeMeasureSpec(px(300), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Worked: square side = 300 − 2 × 1 − 12 − 30 = 256dp, so the measured height is 256 + 2 +
        // 16 + 30 = 304dp.
        float square = px(300) - px(1) * 2 - px(12) - px(30);
        assertEquals((int) (square + px(1) * 2 + px(16) + px(30)), picker.getMeasuredHeight());
        picker.layout(0, 0, px(300), picker.getMeasuredHeight());
        draw(picker);
        // The hue bar runs from 360 at its top to 0 at its bottom: two thirds up is blue.
        tap(picker, px(285), px(1) + square / 3f);
        // The hue tap sits at y = 1 + 256 / 3 ≈ 86dp, one third down the bar, which from 360 at
        // the top gives 360 − 120 = 240.
        assertEquals(0xFF0000FF, (int) picked.get(picked.size() - 1));
        // The alpha bar under the square: its middle gives half transparency.
        tap(picker, px(1) + (px(300) - px(2)) / 2f, square + px(1) + px(16) + px(15));
        // x = 1 + 298 / 2 = 150dp is the bar's middle, and y = 256 + 1 + 16 + 15 = 288dp is inside
        // the bar's 30dp height. Half of full alpha is 128.
        assertEquals(128, Color.alpha(picked.get(picked.size() - 1)));
        // A touch outside every control is not taken.
        assertFalse(picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px(290), picker.getMeasuredHeight() - 1, 0)));
    }

    @Test
    public void timeSelectorWheelsShowTheTimeAndSnapADraggedWheel() {
        // A set-up activity gives the selector a window, so its wheels lay out and run posted work
        // when the main looper is idled.
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        TimeSelectorView selector = new TimeSelectorView(activity, null);
        activity.setContentView(selector, new ViewGroup.LayoutParams(px(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        selector.setTime(new GregorianCalendar(2024, Calendar.MAY, 1, 14, 35).getTime());
        // The looper is idled after setTime so the wheels have scrolled to 14 and 35 before
        // positions are read.
        ShadowLooper.idleMainLooper();
        assertEquals(14, selector.hourPicker.getSelectPosition());
        assertEquals(35, selector.minutePicker.getSelectPosition());
        // Three 40dp rows: the selected value is in the middle row.
        View middle = selector.minutePicker.findChildViewUnder(px(75), px(60));
        assertEquals("35", ((TextView) middle.findViewById(R.id.date)).getText().toString());
        // Dragging the minute wheel up by two rows selects 37 once it comes to rest.
        long t = SystemClock.uptimeMillis();
        View wheel = selector.minutePicker;
        // The finger goes from 100dp to 20dp in two 40dp steps over 1.5s: 80dp is exactly two
        // rows, so 35 + 2 = 37 once the wheel settles.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px(75), px(100), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, px(75), px(60), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, px(75), px(20), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, px(75), px(20), 0));
        // Idling lets the wheel finish settling before the selection is read.
        ShadowLooper.idleMainLooper();
        assertEquals(37, selector.minutePicker.getSelectPosition());
        // getSelectTime combines both wheels: the minute follows the drag while the hour stays at
        // 14.
        assertEquals(37, selector.getSelectTime().getMinutes());
        assertEquals(14, selector.getSelectTime().getHours());

        // Midnight: the first hour row is highlighted too.
        selector = new TimeSelectorView(activity, null);
        activity.setContentView(selector, new ViewGroup.LayoutParams(px(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        selector.setTime(new GregorianCalendar(2024, Calendar.MAY, 1, 0, 5).getTime());
        ShadowLooper.idleMainLooper();
        middle = selector.hourPicker.findChildViewUnder(px(75), px(60));
        // Hour 0 is position 0, and its middle-row text carries colour mode 2.
        assertEquals(2, ((ThemeTextView) middle.findViewById(R.id.date)).getColorMode());

        // Given no row size, a wheel fits three rows into its height.
        NumberPickerView sized = new NumberPickerView(activity);
        sized.setData(new PickerData(Arrays.asList(1, 2, 3), null), 0);
        activity.setContentView(sized, new ViewGroup.LayoutParams(px(300), px(120)));
        ShadowLooper.idleMainLooper();
        // Worked: 120dp / 3 rows = 40dp per row; the second child is the middle row, spanning the
        // full 300dp width.
        assertEquals(px(40), sized.getItemSize());
        assertEquals(px(40), sized.getChildAt(1).getHeight());
        assertEquals(px(300), sized.getChildAt(1).getWidth());
    }

    @Test
    public void scrollTabsNameTheirTabs() {
        ScrollTabLayout tabs = new ScrollTabLayout(app);
        LayoutInflater inflater = LayoutInflater.from(app);
        // Two tab rows are inflated straight into tabContainer before any names are set.
        inflater.inflate(R.layout.scroll_tab_item, tabs.tabContainer, true);
        inflater.inflate(R.layout.scroll_tab_item, tabs.tabContainer, true);
        // Three names for two rows: the names go to the existing rows, and the child count stays
        // 2.
        tabs.setTabName(Arrays.asList("Day", "Week", "Month"));
        View second = tabs.tabContainer.getChildAt(1);
        assertEquals("Week", ((TextView) second.findViewById(R.id.normal_name)).getText().toString());
        assertEquals("Week", ((TextView) second.findViewById(R.id.select_name)).getText().toString());
        assertEquals(2, tabs.tabContainer.getChildCount());
    }

    @Test
    public void waveFillsTheViewUpToItsProgress() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // A zero corner radius is set through the attributes.
        WaveView wave = new WaveView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.corner_radius, "0dp").build());
        // The progress is set before the view is attached and laid out.
        wave.setProgress(50);
        activity.setContentView(wave, new ViewGroup.LayoutParams(px(200), px(100)));
        layout(wave, px(200), px(100));
        draw(wave);
        // The view is drawn, the looper is run for 50ms, and only the second bitmap is checked.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Bitmap bitmap = draw(wave);
        // At 50 percent of a 100dp height, (100dp, 95dp) is deep in the filled lower half and
        // (100dp, 10dp) is in the empty top.
        assertEquals(ThemeManager.themeColor, bitmap.getPixel(px(100), px(95)));
        assertEquals(0, Color.alpha(bitmap.getPixel(px(100), px(10))));
    }

    @Test
    public void floatingViewPassesTapsToItsContentAndSettlesAtTheChosenEdge() {
        FloatingView floating = new FloatingView(app);
        FrameLayout content = new FrameLayout(app);
        List<View> clicks = new ArrayList<>();
        content.setOnClickListener(clicks::add);
        floating.setContentView(content);
        // The content is given a fixed 60dp square, which later sets the centring offset of 30dp.
        content.setLayoutParams(new FrameLayout.LayoutParams(px(60), px(60)));
        floating.setMoveDirection(MoveDirection.DIRECTION_RIGHT);
        WindowManager windowManager = (WindowManager) app.getSystemService(WindowManager.class);
        // The view is added to the window manager with its own floating params, the looper is
        // idled, and it is laid out at 60dp square.
        windowManager.addView(floating, floating.getFloatingLayoutParams());
        ShadowLooper.idleMainLooper();
        layout(floating, px(60), px(60));

        int[] at = new int[2];
        // The tap is aimed at the content's centre from its on-screen location, and it must reach
        // the content's click listener exactly once.
        content.getLocationOnScreen(at);
        tap(floating, at[0] + px(30), at[1] + px(30));
        assertEquals(Collections.singletonList(content), clicks);

        long t = SystemClock.uptimeMillis();
        // The drag moves the finger 100dp right and 200dp down, so after 32ms the window params
        // must show x = 100dp and y = 200dp.
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px(30), px(30), 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, px(130), px(230), 0));
        ShadowLooper.idleMainLooper(32, TimeUnit.MILLISECONDS);
        // While dragging the window follows the finger.
        assertEquals(px(100), floating.getFloatingLayoutParams().x);
        assertEquals(px(200), floating.getFloatingLayoutParams().y);
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, px(130), px(230), 0));
        // After release and a second of looper time, x rests at screenBounds.right while y keeps
        // 200dp. The click count stays 1, so the drag is not taken as a click.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(floating.screenBounds.right, floating.getFloatingLayoutParams().x);
        assertEquals(px(200), floating.getFloatingLayoutParams().y);
        assertEquals(1, clicks.size());

        // Centred on its origin, the window stays centred on it through a turn and back.
        floating.setOriginX(floating.getScreenWidth() / 2);
        floating.setOriginY(floating.getScreenHeight() / 2);
        floating.setMoveDirection(MoveDirection.DIRECTION_CENTER);
        // The centred position is saved to compare after the turn back to portrait.
        int x = floating.getFloatingLayoutParams().x;
        int y = floating.getFloatingLayoutParams().y;
        Configuration turned = new Configuration(app.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        floating.onConfigurationChanged(turned);
        // In landscape, x must be half the screen width minus 30dp, half of the 60dp window,
        // within one pixel.
        assertEquals(floating.getScreenWidth() / 2 - px(30), floating.getFloatingLayoutParams().x, 1);
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        floating.onConfigurationChanged(turned);
        assertEquals(x, floating.getFloatingLayoutParams().x, 1);
        assertEquals(y, floating.getFloatingLayoutParams().y, 1);
        // The window is removed so it does not outlive the test.
        windowManager.removeView(floating);
    }

    @Test
    public void galleryShowsOnePagePerImage() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ImageGalleryView gallery = new ImageGalleryView(activity);
        activity.setContentView(gallery);
        // Two drawable resources give two pages.
        gallery.setItems(Arrays.asList(R.drawable.icon_left, R.drawable.icon_right));
        layout(gallery, px(300), px(200));
        PagerAdapter adapter = gallery.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        // Worked: the pager is 300 − 60 = 240dp wide inside the 300dp gallery.
        assertEquals(px(300) - px(60), gallery.viewPager.getWidth());
        ImageView first = (ImageView) gallery.viewPager.getChildAt(0);
        assertTrue(first.getDrawable() != null);
        // After jumping to page 1 without animation and laying out again, the pager still holds
        // two children.
        gallery.viewPager.setCurrentItem(1, false);
        layout(gallery, px(300), px(200));
        assertEquals(2, gallery.viewPager.getChildCount());
    }

    @Test
    public void touchesPassThroughOrStopAsTheViewsSay() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        BlankTouchView blank = new BlankTouchView(activity);
        View target = new View(activity);
        List<View> clicks = new ArrayList<>();
        target.setOnClickListener(clicks::add);
        parent.addView(target, new FrameLayout.LayoutParams(px(100), px(100)));
        // The target is added first and the blank view second, so the blank view lies on top and
        // takes the tap.
        parent.addView(blank, new FrameLayout.LayoutParams(px(100), px(100)));
        activity.setContentView(parent);
        layout(parent, px(100), px(100));
        // The target is set after layout; a tap on the blank view must reach the target's click
        // listener once after the looper runs.
        blank.setTargetView(target);
        tap(blank, px(50), px(50));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(target), clicks);

        PinViewPager pager = new PinViewPager(app, null);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // Without setCanScroll(true), the pager neither intercepts nor handles a down event.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        // With scrolling allowed, an adapter of two bare pages and a layout, the same down event
        // is taken.
        pager.setCanScroll(true);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        layout(pager, px(100), px(100));
        assertTrue(pager.onTouchEvent(down));
    }

    @Test
    public void flowAndMaxHeightContainersSizeTheirChildren() {
        FlowLayout flow = new FlowLayout(app);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(app), new ViewGroup.MarginLayoutParams(px(100), px(30)));
        }
        // Worked: two 100dp children need 200dp, which fits the 250dp limit, while a third would
        // need 300dp. So the third wraps, the width is the widest row (200dp), and the height is
        // two 30dp rows (60dp).
        flow.measure(View.MeasureSpec.makeMeasureSpec(px(250), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(px(200), flow.getMeasuredWidth());
        assertEquals(px(60), flow.getMeasuredHeight());
        flow.layout(0, 0, px(250), px(60));
        // The second child sits right after the first, and the third starts the next row at left
        // 0, top 30dp.
        assertEquals(px(100), flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(px(30), flow.getChildAt(2).getTop());

        MaxScrollView scroll = new MaxScrollView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.max_height, "120dp").build());
        View tall = new View(app);
        // The child asks for 400dp and the AT_MOST 1000dp spec would allow it, but max_height caps
        // the view at 120dp.
        tall.setMinimumHeight(px(400));
        scroll.addView(tall);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(px(100), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(px(1000), View.MeasureSpec.AT_MOST));
        assertEquals(px(120), scroll.getMeasuredHeight());
    }

    @Test
    public void themedShapesPaintTheirColours() {
        ThemeRectStrokeRelativeLayout stroke = new ThemeRectStrokeRelativeLayout(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fixed_color, "#FF0000FF").addAttribute(R.attr.stroke_width, "4dp")
                .addAttribute(R.attr.radius, "0dp").build());
        layout(stroke, px(100), px(50));
        Bitmap bitmap = draw(stroke);
        assertEquals(0xFF0000FF, bitmap.getPixel(px(50), px(1)));
        assertEquals(0, Color.alpha(bitmap.getPixel(px(50), px(25))));
        // A stroke width equal to the 2dp start value still reaches the paint.
        stroke = new ThemeRectStrokeRelativeLayout(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stroke_width, "2dp").build());
        // The assertion reads the width straight from strokePaint.
        assertEquals(px(2), stroke.strokePaint.getStrokeWidth(), 0f);

        ThemeCircleLayout circle = new ThemeCircleLayout(app, null);
        layout(circle, px(40), px(40));
        // With no attributes, the circle's centre takes the card colour.
        assertEquals(ThemeManager.cardColor, draw(circle).getPixel(px(20), px(20)));
        Outline outline = new Outline();
        circle.getOutlineProvider().getOutline(circle, outline);
        Rect bounds = new Rect();
        outline.getRect(bounds);
        // The outline spans the full 40dp with a 20dp radius, half the side, so it is a circle.
        assertEquals(px(40), bounds.width());
        assertEquals(px(20), outline.getRadius(), 1f);

        // Direction 0: square top corners, rounded bottom ones above a shadow strip.
        ThemeCornerShadowLayout corner = new ThemeCornerShadowLayout(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.corner_direction, "0").addAttribute(R.attr.corner_radius, "20dp").build());
        // The bottom padding equals the shadow dimension, which keeps content out of the shadow
        // strip.
        int shadow = app.getResources().getDimensionPixelOffset(R.dimen.shadow);
        assertEquals(shadow, corner.getPaddingBottom());
        layout(corner, px(100), px(60));
        bitmap = draw(corner);
        // (0, 0) and the centre match the background colour, while the left edge on the last row
        // above the shadow strip, (0, 60dp − shadow − 1), does not.
        assertEquals(ThemeManager.backgroundColor, bitmap.getPixel(0, 0));
        assertEquals(ThemeManager.backgroundColor, bitmap.getPixel(px(50), px(30)));
        assertNotEquals(ThemeManager.backgroundColor, bitmap.getPixel(0, px(60) - shadow - 1));

        // With mono set, the centre is card coloured and getRadius equals the
        // icon_background_large_corner dimension.
        ThemeTabSwitch tabSwitch = new ThemeTabSwitch(app, Robolectric.buildAttributeSet().addAttribute(R.attr.mono, "true").build());
        layout(tabSwitch, px(100), px(40));
        assertEquals(ThemeManager.cardColor, draw(tabSwitch).getPixel(px(50), px(20)));
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.icon_background_large_corner), tabSwitch.getRadius());

        CircleCheckView check = new CircleCheckView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fixed_color, "#FFFF0000").addAttribute(R.attr.outer_width, "4dp").build());
        layout(check, px(40), px(40));
        assertEquals(ThemeManager.cardColor, draw(check).getPixel(px(20), px(2)));
        check.setCheck(true);
        bitmap = draw(check);
        assertNotEquals(ThemeManager.cardColor, bitmap.getPixel(px(20), px(2)));
        assertEquals(0xFFFF0000, bitmap.getPixel(px(20), px(20)));
    }

    @Test
    public void themedTextAndIconsFollowTheTheme() {
        ThemeIndexTextView index = new ThemeIndexTextView(app);
        index.setText("Night");
        Spanned text = (Spanned) index.getText();
        // Only the first character carries a ForegroundColorSpan in the theme colour, and
        // characters 1 to 5 carry none.
        ForegroundColorSpan[] spans = text.getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(ThemeManager.themeColor, spans[0].getForegroundColor());
        assertEquals(0, text.getSpans(1, 5, ForegroundColorSpan.class).length);

        // With the first setTheme flag on, a new icon has colour mode 0. After
        // setDisableDark(true) it has mode 5 and keeps it when the flag goes off and
        // onToggled(false) runs.
        ThemeManager.setTheme(true, "theme_green");
        DarkIconView icon = new DarkIconView(app);
        assertEquals(0, icon.getColorMode());
        icon.setDisableDark(true);
        assertEquals(5, icon.getColorMode());
        ThemeManager.setTheme(false, "theme_green");
        icon.onToggled(false);
        assertEquals(5, icon.getColorMode());

        RadioView radio = new RadioView(app);
        // Checking swaps both the drawable and the colour mode: checked gives icon_radio_checked
        // with mode 2, unchecked gives icon_radio_unchecked with mode 5.
        radio.setCheck(true);
        assertEquals(R.drawable.icon_radio_checked, radio.icon.getImageResId());
        assertEquals(2, radio.icon.getColorMode());
        radio.setCheck(false);
        assertEquals(R.drawable.icon_radio_unchecked, radio.icon.getImageResId());
        assertEquals(5, radio.icon.getColorMode());
    }

    @Test
    public void progressBarFillsItsShareOfTheTrack() {
        ThemeProgressbar bar = new ThemeProgressbar(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fixed_color, "#FFFF0000").addAttribute(R.attr.radius, "1dp").build());
        // Worked: 40 percent of 200dp is 80dp, so (40dp, 5dp) is in the red fill and (120dp, 5dp)
        // is in the track, which is drawn but not red.
        bar.setProgress(40);
        layout(bar, px(200), px(10));
        Bitmap bitmap = draw(bar);
        assertEquals(0xFFFF0000, bitmap.getPixel(px(40), px(5)));
        assertNotEquals(0xFFFF0000, bitmap.getPixel(px(120), px(5)));
        assertTrue(Color.alpha(bitmap.getPixel(px(120), px(5))) > 0);
    }

    @Test
    public void loadingViewsDrawInTheirColourAtTheirSizeAndStopOffScreen() {
        ThemeLoadingCircleView circle = new ThemeLoadingCircleView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fixed_color, "#FF00FF00").build());
        // fixed_color reaches the paint straight from the attributes.
        assertEquals(0xFF00FF00, circle.paint.getColor());
        // Unbounded, as in a scrolling container, it takes its 60dp.
        circle.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(px(60), circle.getMeasuredWidth());
        assertEquals(px(60), circle.getMeasuredHeight());

        // The jumping dots stop when their view leaves the screen.
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ThemeLoadingJumpView jump = new ThemeLoadingJumpView(activity);
        // The dots are attached through an activity so that removing them later detaches them from
        // a window.
        activity.setContentView(jump);
        ShadowLooper.idleMainLooper();
        // The looper is idled before startJumping, and the animator must be running afterwards.
        jump.startJumping();
        assertTrue(jump.animator.isStarted());
        ((ViewGroup) jump.getParent()).removeView(jump);
        assertFalse(jump.animator.isStarted());
    }

    @Test
    public void themedControlsBuildFromAContext() {
        // An AppCompatActivity is built, held as a ComponentActivity, and used as the context for
        // the themed controls.
        ComponentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeSeekBar seekBar = new ThemeSeekBar(activity, null);
        assertTrue(seekBar.getProgressDrawable() != null);

        // Both buttons are built as empty anonymous subclasses.
        ThemeRectButton button = new ThemeRectButton(activity, null) { };
        button.setText("Go");
        // The rect button puts its text into its first child, a TextView.
        assertEquals("Go", ((TextView) button.getChildAt(0)).getText().toString());
        ThemeTextButton textButton = new ThemeTextButton(activity, null) { };
        textButton.setText("Ok");
        assertEquals("Ok", textButton.getText().toString());
    }

    @Test
    public void mixedGridsLayOutTheirRows() {
        // The same three-row check runs for both MixedLayoutManager classes.
        for (RecyclerView.LayoutManager manager : new RecyclerView.LayoutManager[]{
                new com.caldazo.walkr.common.MixedLayoutManager() { },
                new com.caldazo.walkr.mulittype.MixedLayoutManager() { }}) {
            RecyclerView list = new RecyclerView(app);
            list.setLayoutManager(manager);
            // Each row is a bare 20dp view at MATCH_PARENT width, and nothing is bound.
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View row = new View(parent.getContext());
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px(20)));
                    return new RecyclerView.ViewHolder(row) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 3;
                }
            });
            // In 100 by 100dp all three rows fit, stacked from the top with no gap, so the third
            // starts at 2 × 20 = 40dp.
            layout(list, px(100), px(100));
            assertEquals(3, list.getChildCount());
            assertEquals(px(40), list.getChildAt(2).getTop());
        }
    }

    @Test
    public void toolbarBackButtonClosesItsScreen() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ThemeToolbar toolbar = new ThemeToolbar(activity);
        activity.setContentView(toolbar);
        // menu_1 starts GONE, and the back button is a direct child of the toolbar.
        assertEquals(View.GONE, toolbar.findViewById(R.id.menu_1).getVisibility());
        assertSame(toolbar, toolbar.findViewById(R.id.menu_back).getParent());
        // Clicking back must leave the hosting activity finishing.
        toolbar.findViewById(R.id.menu_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
