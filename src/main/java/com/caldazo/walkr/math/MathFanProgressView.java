/*
 * Draws a ring track as an arc starting at 150° and sweeping 240° clockwise, which leaves a 120°
 * gap at the bottom, inset by half the stroke width. Colors come from fixed values when set,
 * otherwise from ThemeManager, and updatePaintColors refreshes them whenever a color setter
 * changes a value or the theme toggles.
 */
package com.caldazo.walkr.math;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.caldazo.walkr.R;

import unnamed.MathUtils;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class MathFanProgressView extends View implements OnToggleListener {

    /**
     * Selects the theme color through ThemeManager.getThemeColor when no fixed color is set;
     * defaults to 2.
     */
    public int colorMode;
    /**
     * -1024 means no fixed color, here and in fixedBgColor.
     */
    public int fixedColor;
    public int fixedBgColor;
    public final Paint bgPaint;
    public final Paint progressPaint;
    public int ringWidth;
    /**
     * Bounds of the arc, set only in onSizeChanged.
     */
    public final RectF arcRect;

    /**
     * Explicit colors win; otherwise the progress paint takes the theme color for colorMode and
     * the background paint takes the card color.
     */
    public final void updatePaintColors() {
        int color;
        if (this.fixedColor != -1024) {
            color = this.fixedColor;
        } else {
            color = ThemeManager.getThemeColor(this.colorMode);
        }
        this.progressPaint.setColor(color);
        if (this.fixedBgColor != -1024) {
            color = this.fixedBgColor;
        } else {
            color = ThemeManager.cardColor;
        }
        this.bgPaint.setColor(color);
    }

    public final int getColorMode() {
        return this.colorMode;
    }

    public final int getFixedBgColor() {
        return this.fixedBgColor;
    }

    public final int getFixedColor() {
        return this.fixedColor;
    }

    public final int getRingWidth() {
        return this.ringWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(this.arcRect, 150.0f, 240.0f, false, this.bgPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        float halfWidth = this.ringWidth / 2.0f;
        // Insetting by half the ring width keeps the centred stroke inside the view: ringWidth 6
        // on a 100 x 100 view gives bounds 3 to 97.
        this.arcRect.set(halfWidth, halfWidth, w - halfWidth, h - halfWidth);
    }

    public final void setColorMode(int colorMode) {
        // Each setter skips recoloring and redrawing when the value is unchanged.
        if (this.colorMode != colorMode) {
            this.colorMode = colorMode;
            updatePaintColors();
            invalidate();
        }
    }

    public final void setFixedBgColor(int color) {
        if (this.fixedBgColor != color) {
            this.fixedBgColor = color;
            updatePaintColors();
            invalidate();
        }
    }

    public final void setFixedColor(int color) {
        if (this.fixedColor != color) {
            this.fixedColor = color;
            updatePaintColors();
            invalidate();
        }
    }

    /**
     * Updates both stroke widths; arcRect keeps its old inset until the next size change.
     */
    public final void setRingWidth(int width) {
        if (this.ringWidth != width) {
            this.ringWidth = width;
            this.bgPaint.setStrokeWidth(width);
            this.progressPaint.setStrokeWidth(width);
            invalidate();
        }
    }

    @Override
    public final void onToggled(boolean dark) {
        updatePaintColors();
        invalidate();
    }

    public MathFanProgressView(Context context) {
        // Mask 6 has bit 2 set, which drops attrs; the two-argument form passes 4 and keeps them.
        this(context, null, 6, 0);
    }

    public MathFanProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public MathFanProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.colorMode = 2;
        this.fixedColor = -1024;
        this.fixedBgColor = -1024;
        this.bgPaint = new Paint(1);  // 绘制圆环背景的 paint
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setStrokeCap(Paint.Cap.ROUND);

        this.progressPaint = new Paint(1);    // 绘制圆环的 paint
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);

        this.arcRect = new RectF();
        ThemeManager.addListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MathProgressView, 0, 0);
        // Ring width comes from line_width, defaulting to 6dp converted with the system display
        // metrics and rounded to whole pixels.
        setRingWidth(a.getDimensionPixelOffset(R.styleable.MathProgressView_line_width,
                MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        6.0f, Resources.getSystem().getDisplayMetrics()))));
        setColorMode(a.getInteger(R.styleable.MathProgressView_color_mode, 2));
        a.recycle();
        this.bgPaint.setStrokeWidth(this.ringWidth);
        this.progressPaint.setStrokeWidth(this.ringWidth);
        updatePaintColors();
    }

    public MathFanProgressView(Context context, AttributeSet attrs, int mask, int unused) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }
}
