package com.caldazo.walkr.math;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.caldazo.walkr.theme.ThemeManager;

public class MathMeterView extends View implements ThemeManager.ThemeListener {
    private Paint progressPaint;
    private Paint trackPaint;
    private RectF bounds;
    private int startAngle;
    private int sweepAngle;
    private Paint arcPaint;
    private RectF innerRect;
    private RectF outerRect;

    @Override
    public void onThemeChanged(String name) {
        int tint = ThemeManager.getInstance().getThemeColor();
        progressPaint.setColor(tint);
        trackPaint.setColor(tint);
        arcPaint.setColor(tint);
        // Set after setColor, because setColor also replaces the alpha; the track stays a faded
        // copy of the tint.
        trackPaint.setAlpha(150);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full ring is drawn first, so the progress arc and the fixed arcs paint over it.
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint);
        canvas.drawArc(bounds, startAngle, sweepAngle, false, progressPaint);
        canvas.drawArc(outerRect, 45f, 135f, false, arcPaint);
        canvas.drawArc(outerRect, 225f, 120f, false, arcPaint);
        canvas.drawArc(innerRect, 10f, 80f, false, arcPaint);
        canvas.drawArc(innerRect, 120f, 180f, false, arcPaint);
    }

    /**
     * Only the start angle moves; the sweep keeps its value.
     */
    public void setStart(int start) {
        startAngle = start;
        invalidate();
    }
}
