/*
 * Draws a themed ring meter: a faint full-circle track, a progress arc from a settable start
 * angle, and four fixed decorative arcs, two on an outer circle and two on an inner one. The
 * constructor creates three stroke paints, registers for theme toggles and applies the current
 * theme at once. onSizeChanged derives the three nested rectangles that onDraw reads, so the arcs
 * only get real positions after the first size pass.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.DimensionUtils;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public class MathMeterView extends View implements OnToggleListener {
    private Paint progressPaint;
    private Paint trackPaint;
    private RectF bounds;
    private int startAngle;
    private int sweepAngle;
    private Paint arcPaint;
    private RectF innerRect;
    private RectF outerRect;

    public MathMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The arcs are drawn as 6dp lines, the default ring width of the other math views.
        for (Paint paint : new Paint[]{progressPaint, trackPaint, arcPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F));
        }
        bounds = new RectF();
        innerRect = new RectF();
        outerRect = new RectF();
        ThemeManager.addListener(this);
        // Applied at once so the paints have the theme color before any toggle arrives.
        onToggled(ThemeManager.isDarkTheme);
    }

    @Override
    public void onToggled(boolean dark) {
        int tint = ThemeManager.themeColor;
        progressPaint.setColor(tint);
        trackPaint.setColor(tint);
        arcPaint.setColor(tint);
        // Must come after setColor, because setting a color also replaces the paint's alpha; the
        // track ends up at 150 of 255, lighter than the arcs.
        trackPaint.setAlpha(150);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint);
        // Angles are in degrees, measured clockwise from the three o'clock position, as
        // Canvas.drawArc takes them.
        canvas.drawArc(bounds, startAngle, sweepAngle, false, progressPaint);
        canvas.drawArc(outerRect, 45f, 135f, false, arcPaint);
        canvas.drawArc(outerRect, 225f, 120f, false, arcPaint);
        canvas.drawArc(innerRect, 10f, 80f, false, arcPaint);
        canvas.drawArc(innerRect, 120f, 180f, false, arcPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The outer arcs run along the edge, the ring two line widths inside them and the inner
        // arcs two line widths inside the ring.
        float line = trackPaint.getStrokeWidth();
        // Half a stroke in from each edge, so the stroke centred on the path stays inside the
        // view; e.g. w = h = 200px and line = 18px give an outer box of 9..191, a ring of 45..155
        // and an inner box of 81..119.
        outerRect.set(line / 2, line / 2, w - line / 2, h - line / 2);
        bounds.set(outerRect);
        bounds.inset(line * 2, line * 2);
        innerRect.set(bounds);
        innerRect.inset(line * 2, line * 2);
    }

    public void setStart(int start) {
        startAngle = start;
        invalidate();
    }
}
