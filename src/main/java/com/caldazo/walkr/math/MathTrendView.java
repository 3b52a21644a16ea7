/*
 * Plots a series of values as a filled curve over a fixed 6-by-11 grid of dots. setPrimaryPoints
 * keeps the latest maxCounts values and finds their largest magnitude, unless setMaxPoint has
 * fixed one. updateCurve then scales each value against that maximum to a height in the view and
 * passes pixel points to CurveRenderer, which draws the line and fill in onDraw. The horizontal
 * step between points depends on the width, so onSizeChanged and setMaxCounts recompute it and
 * rebuild the points. Theme colors come from ThemeManager, which calls onToggled.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import unnamed.CurveRenderer;
import unnamed.DimensionUtils;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class MathTrendView extends View implements OnToggleListener {

    /**
     * Capacity of the plot: older values beyond it are dropped, and the points are right-aligned
     * within this many slots.
     */
    public int maxCounts = 30;
    public ArrayList primaryPoints = new ArrayList();
    /**
     * Pixel distance between neighbouring points: the width divided by maxCounts - 1, so the first
     * and last slots touch the edges, and never below 1. With width 290 and 30 slots it is 10.
     */
    public float xStep;

    public BigDecimal maxPoint = BigDecimal.ZERO;
    /**
     * Once set, setPrimaryPoints keeps maxPoint instead of computing it from the data.
     */
    public boolean hasMaxPoint = false;
    public final RectF curveRect = new RectF();
    public final CurveRenderer curveDrawer = new CurveRenderer();
    public final Paint linePaint;
    public final Paint fillPaint;
    public final Paint dotPaint;
    /**
     * 1dp in pixels; it is both the radius of the grid dots and the inset that keeps the edge dots
     * inside the view.
     */
    public final int dotRadius = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 1f);

    public MathTrendView(Context context) {
        this(context, null);
    }

    public MathTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        linePaint = new Paint(1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().getDisplayMetrics()));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint = new Paint(1);
        dotPaint = new Paint(1);
        dotPaint.setColor(ThemeManager.textColor);
        updatePaints();
    }

    public final void updatePaints() {
        dotPaint.setColor(ThemeManager.textColor);
        linePaint.setColor(ThemeManager.themeColor);
        fillPaint.setColor(ThemeManager.themeColor);
        fillPaint.setAlpha(140);
        // The gradient runs from the theme color at the top to transparent at the view's current
        // height, so it must be rebuilt on a size change; before layout the height is 0.
        fillPaint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                ThemeManager.themeColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    public final void onToggled(boolean night) {
        updatePaints();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = getCurveRect();
        // Subtracting both dot radii keeps the outer dots fully inside the view; 5 gaps give 6
        // rows and 10 gaps give 11 columns. This local xStep serves only the grid, not the field
        // the curve uses.
        final float yStep = (rect.height() - dotRadius * 2) / 5f;
        final float xStep = (rect.width() - dotRadius * 2) / 10f;
        // draw dots
        for (int j = 0; j < 6; j++) {
            for (int k = 0; k < 11; k++) {
                float x = rect.left + k * xStep + dotRadius;
                float y = rect.top + j * yStep + dotRadius;
                canvas.drawCircle(x, y, dotRadius, dotPaint);
            }
        }
        // draw curve
        curveDrawer.draw(canvas, linePaint, fillPaint, getCurveRect());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // calc dimension
        final float w0 = getCurveRect().width();
        // The step is computed from the new size before updateCurve, which reads it to place the
        // points.
        this.xStep = Math.max(w0 / (maxCounts - 1), 1f);
        updatePaints();
        updateCurve(primaryPoints, curveDrawer);
    }

    private RectF getCurveRect() {
        curveRect.left = 0;
        curveRect.right = getWidth();
        curveRect.top = 0;
        curveRect.bottom = getHeight();
        return curveRect;
    }

    public final void updateCurve(ArrayList points, CurveRenderer drawer) {
        final RectF rect = getCurveRect();
        final float h = rect.height();
        final float max = maxPoint.floatValue();
        List heights = new ArrayList();
        // normalize
        if (max > 0) {
            // Each value becomes value / max, rounded half down to 2 decimals, times the height
            // truncated to whole pixels, taken as a magnitude. With height 200 and max 50, a value
            // of 20 gives 0.40 * 200 = 80, and so does -20.
            for (Object it : points)
                heights.add(((BigDecimal) it).divide(maxPoint, 2, RoundingMode.HALF_DOWN)
                        .multiply(new BigDecimal((int) h)).abs().floatValue());
        } else {
            // Without a positive maximum, as for an empty or all-zero series, every point lies on
            // the bottom edge.
            for (Object it : points)
                heights.add(0f);
        }
        final ArrayList dots = new ArrayList();
        // Points fill the last slots: 10 values with 30 slots start at slot 20, so the newest
        // value sits at the right edge.
        int offsetX = maxCounts - heights.size();
        // calc x and y
        for (int i = 0; i < heights.size(); i++) {
            int x = (int) ((i + offsetX) * xStep + rect.left);
            // Heights are measured up from the bottom, so a height of 80 in a 200-pixel view gives
            // y = 120.
            int y = (int) (rect.top + rect.height() - (int) ((Number) heights.get(i)).floatValue());
            dots.add(new Point(x, y));
        }
        drawer.setPoints(dots, (int) rect.top, (int) (rect.top + rect.height()));
    }

    public final void setMaxCounts(int counts) {
        maxCounts = counts;
        // Before the first layout the width is 0, so only the count is stored and onSizeChanged
        // does the rest.
        if (getWidth() > 0) {
            final float w = getCurveRect().width();
            xStep = Math.max(w / (counts - 1), 1f);
            updateCurve(primaryPoints, curveDrawer);
            invalidate();
        }
    }

    public final void setMaxPoint(BigDecimal point) {
        hasMaxPoint = true;
        // The new value is used only when the points are next scaled, through setPrimaryPoints,
        // setMaxCounts or a size change.
        maxPoint = point;
    }

    public final void setPrimaryPoints(List<? extends BigDecimal> points) {
        primaryPoints = new ArrayList(points);
        // Values are dropped from the front, keeping the newest maxCounts; with 35 values and 30
        // slots the first 5 go.
        if (primaryPoints.size() > maxCounts)
            primaryPoints.subList(0, primaryPoints.size() - maxCounts).clear();
        // The maximum is taken over absolute values, so negative entries scale by their magnitude.
        if (!hasMaxPoint) {
            maxPoint = BigDecimal.ZERO;
            for (Object it : primaryPoints) {
                BigDecimal point = (BigDecimal) it;
                if (point.abs().compareTo(maxPoint) > 0)
                    maxPoint = point.abs();
            }
        }
        updateCurve(primaryPoints, curveDrawer);
        invalidate();
    }
}
