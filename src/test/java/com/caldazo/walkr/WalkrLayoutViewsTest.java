/*
 * Inflates a test layout that builds the walkr views by class name, lays it out 300dp wide, then
 * draws each child into a bitmap and samples pixels. Children are taken by index: 0 is the circle,
 * 1 the theme circle, 2 the meter, 3 the WalkrRecyclerView. The list gets a WalkrAdapter whose
 * presenters are plain TextViews that record each unbind, and removing the root from the window
 * must unbind every row exactly once. Native graphics mode makes draw rasterise for real, so
 * getPixel returns painted colours.
 */
package com.caldazo.walkr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.caldazo.walkr.presenter.WalkrPresenter;
import com.caldazo.walkr.view.WalkrRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.ThemeManager;

import static org.junit.Assert.assertEquals;

/**
 * The walkr views that layouts build by class name (src/test/res/layout/walkr_test_views.xml):
 * inflated, laid out and drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkrLayoutViewsTest {

    /**
     * Probe points are given in dp and converted here, so they hit the same spot on the view
     * whatever the test density.
     */
    private static int px(float dp) {
        return DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    private static Bitmap draw(View view) {
        // Sized from the view's laid-out width and height, so it only works after layout; a zero
        // size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void circlesMeterAndListInflateLayOutAndDraw() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The layout exists only in test resources, so it is looked up by name at run time.
        int layout = activity.getResources().getIdentifier("walkr_test_views", "layout", activity.getPackageName());
        ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(layout, null);
        List<String> unbound = new ArrayList<>();
        // Each row's text is recorded on unbind, so the later check sees which rows were released.
        WalkrRecyclerView.WalkrAdapter<String> adapter = new WalkrRecyclerView.WalkrAdapter<String>() {
            @Override
            protected WalkrPresenter createPresenter(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                return new WalkrPresenter() {
                    public View getView() {
                        return row;
                    }

                    public void bind(Object item) {
                        row.setText((String) item);
                    }

                    public void unbind() {
                        unbound.add(row.getText().toString());
                    }
                };
            }
        };
        // Rows come out as header, data, footer whatever order these calls run in, as the rows
        // check expects.
        adapter.setData(Arrays.asList("a", "b"));
        adapter.addHeader("head");
        adapter.addFooter("foot");
        // Index 3 in the test layout is the list.
        WalkrRecyclerView list = (WalkrRecyclerView) root.getChildAt(3);
        list.setAdapter(adapter);
        // Attaching to the window is what lets the later removeView fire the list's detach and
        // unbind the rows.
        activity.setContentView(root);
        // Exact width and unspecified height, so the root takes the height its children need.
        root.measure(View.MeasureSpec.makeMeasureSpec(px(300), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, px(300), root.getMeasuredHeight());

        // CircleView: an oval in the colour attribute of CircleColorView.
        Bitmap circle = draw(root.getChildAt(0));
        // Opaque red at the centre region, while the corner at 0,0 lies outside the oval and stays
        // fully transparent.
        assertEquals(0xFFFF0000, circle.getPixel(px(20), px(20)));
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        // ThemeCircleView: the theme colour, darker while pressed.
        View themeCircle = root.getChildAt(1);
        assertEquals(ThemeManager.themeColor, draw(themeCircle).getPixel(px(20), px(20)));
        // Pressing changes only state; the view is drawn again to see the darker colour.
        themeCircle.setPressed(true);
        assertEquals(ThemeManager.themeColorDark, draw(themeCircle).getPixel(px(20), px(20)));
        // MathMeterView: the outer arcs at the edge, the faded ring inside them, an empty middle.
        Bitmap meter = draw(root.getChildAt(2));
        assertEquals(ThemeManager.themeColor, meter.getPixel(px(50), px(3)));
        assertEquals(150, Color.alpha(meter.getPixel(px(50), px(15))));
        assertEquals(0, Color.alpha(meter.getPixel(px(50), px(50))));
        // WalkrRecyclerView: header, data, footer rows, each unbound when the list leaves the window.
        List<String> rows = new ArrayList<>();
        // Children are read in screen order, which is how the header-data-footer order is checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("head", "a", "b", "foot"), rows);
        ((ViewGroup) root.getParent()).removeView(root);
        assertEquals(new HashSet<>(rows), new HashSet<>(unbound));
        // The size check adds what the set comparison cannot: each of the four rows was unbound
        // exactly once.
        assertEquals(4, unbound.size());
        // A list that never got an adapter leaves the window as quietly.
        WalkrRecyclerView bare = new WalkrRecyclerView(activity, null);
        activity.setContentView(bare);
        ((ViewGroup) bare.getParent()).removeView(bare);
    }
}
