/*
 * Draws a rounded track across the whole view and, over it, a rounded filled bar whose length
 * follows progress / max. The bar grows upward when the view is taller than wide and rightward
 * otherwise. setProgress stores the value and, once the view has a width, updateBounds recomputes
 * the bar rectangle and the exact progress rectangle. onSizeChanged sets the rectangle extents and
 * reapplies the current progress. Fill and track colors come from fixed colors when set, or else
 * from ThemeManager colors by mode, and each color setter and onToggled recomputes them.
 */
package com.caldazo.walkr.theme;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

import unnamed.AnimatorEndListener;
import unnamed.MathUtils;
import unnamed.OnToggleListener;
import unnamed.ProgressUpdateListener;
import unnamed.ThemeManager;

/**
 * A horizontal or vertical progress bar drawn as rounded rectangles in theme
 * or fixed colors.
 */
public final class ThemeProgressbar extends View implements OnToggleListener {

    public int backgroundColorMode;
    /**
     * -1024 marks that no fixed color is set, here and in fixedColor; updateColors then falls back
     * to theme colors.
     */
    public int backgroundFixColor;
    public int radius;
    public int fixedColor;
    public int colorMode;
    /**
     * When true the bar is drawn whole even if the progress is shorter than two radii; when false
     * it is clipped to progressRect.
     */
    public final boolean minDot;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();
    public final RectF progressRect = new RectF();
    public final RectF trackRect = new RectF();

    public long previousProgress;
    public long progress;
    /**
     * setMax maps 0 to 100, keeping the divisions in updateBounds away from zero.
     */
    public long max = 100;

    public ThemeProgressbar(Context context) {
        this(context, null);
    }

    public ThemeProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0F, 1F);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeProgressbar);
        setColorMode(typedArray.getInteger(R.styleable.ThemeProgressbar_color_mode, 2));
        setRadius(typedArray.getDimensionPixelOffset(R.styleable.ThemeProgressbar_radius, 0));
        // Each setter calls updateColors, so colors are set several times before the view
        // registers with ThemeManager.
        setFixedColor(typedArray.getColor(R.styleable.ThemeProgressbar_fixed_color, -1024));
        setBackgroundFixColor(typedArray.getColor(R.styleable.ThemeProgressbar_background_fixed_color, -1024));
        // The background mode is always 1; no attribute sets it.
        setBackgroundColorMode(1);
        this.minDot = typedArray.getBoolean(R.styleable.ThemeProgressbar_min_dot, false);
        typedArray.recycle();

        ThemeManager.addListener(this);
        updateColors();

        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ProgressUpdateListener(18, this));
        valueAnimator.addListener(new AnimatorEndListener(this, 2));
    }

    public void updateColors() {
        if (this.fixedColor != -1024) {
            // For the track color below, 38.25 is clamped and truncated to 38 (0x26) and shifted
            // into the top byte. So fixed color 0xFF2196F3 gives a track color of 0x262196F3.
            this.fillPaint.setColor(this.fixedColor);
            // Without a fixed background color, use the fixed color at 15% alpha
            backgroundPaint.setColor(this.backgroundFixColor == -1024
                    ? (this.fixedColor & 0x00FFFFFF) +
                    ((int) MathUtils.clamp(38.25F, 0.0F, 255.0F) << 24)
                    : this.backgroundFixColor);
        } else {
            this.fillPaint.setColor(
                    ThemeManager.getThemeColor(colorMode)
            );
            backgroundPaint.setColor(
                    this.backgroundFixColor == -1024
                            ? ThemeManager.getThemeColor(backgroundColorMode)
                            : this.backgroundFixColor);
        }
        invalidate();
    }

    public void updateBounds() {
        // At zero progress only barRect collapses: its top moves down to the bottom edge, or its
        // right edge moves to 0, and progressRect keeps its last bounds.
        if (progress == 0L) {
            if (getHeight() > getWidth())
                barRect.top = getHeight();
            else
                barRect.right = 0.0f;
        } else {
            if (getHeight() > getWidth()) {
                progressRect.right = barRect.right;
                // Vertical example: height 200, width 20, progress 25 of 100 gives top 200 - 50 =
                // 150. Progress 5 gives 190, which the check below raises to 180, a 20 by 20
                // square, while progressRect keeps 190 for the clip.
                progressRect.top =
                        getHeight() - (float) progress / max * getHeight();

                progressRect.bottom = barRect.bottom;
                progressRect.left = barRect.left;
                barRect.top = getHeight() -
                        (float) progress / max * getHeight();
                // The bar is never shorter than its width
                if (
                        barRect.top >
                                getHeight() - (float) getWidth()
                ) {
                    barRect.top =
                            getHeight() - (float) getWidth();
                }
            } else {
                // Horizontal example: width 300, height 20, progress 5 of 100 gives right 15,
                // which the check below widens to 20. Progress above max is not clamped and
                // reaches past the view.
                progressRect.right = (float) progress / max * getWidth();
                progressRect.top = barRect.top;
                progressRect.bottom = barRect.bottom;
                progressRect.left = barRect.left;
                barRect.right = progressRect.right;
                // The bar is never narrower than its height
                if (barRect.right <
                        getHeight()) {
                    barRect.right =
                            getHeight();
                }
            }
        }
    }

    @Override
    public void onToggled(boolean nightMode) {
        updateColors();
    }

    public int getBackgroundColorMode() {
        return this.backgroundColorMode;
    }

    public int getBackgroundFixColor() {
        return this.backgroundFixColor;
    }

    public int getColorMode() {
        return this.colorMode;
    }

    public int getFixedColor() {
        return this.fixedColor;
    }

    public long getMax() {
        return this.max;
    }

    public int getRadius() {
        return this.radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a positive radius field, the corner radius is the shorter side of the track
        // divided by 3.1.
        float radius = Math.min(
                trackRect.height(),
                trackRect.width()
        ) / 3.1f;
        if (this.radius > 0)
            radius = this.radius;

        canvas.drawRoundRect(trackRect, radius, radius, backgroundPaint);
        // Clips when the progress is shorter than two radii, so the bar, which is at least a
        // square, is cut back to the real progress length.
        if ((getHeight() > getWidth() ? progressRect.height() : progressRect.width()) < 2.0f * radius &&
                barRect.width() > 0.0f &&
                !minDot)
            canvas.clipRect(progressRect);
        canvas.drawRoundRect(barRect, radius, radius, fillPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackRect.right = w;
        trackRect.bottom = h;
        // In vertical mode the bar spans the full width and its top comes from updateBounds. In
        // horizontal mode only the bottom is set here and the right edge comes from updateBounds.
        if (h > w) {
            barRect.right = w;
            barRect.bottom = h;
        } else {
            barRect.bottom = h;
        }
        // Reapplies progress now that the width is known; this also sets previousProgress to the
        // current value.
        setProgress(progress);
    }

    public void setBackgroundColorMode(int backgroundColorMode) {
        this.backgroundColorMode = backgroundColorMode;
        updateColors();
    }

    public void setBackgroundFixColor(int backgroundFixColor) {
        this.backgroundFixColor = backgroundFixColor;
        updateColors();
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        updateColors();
    }

    public void setFixedColor(int fixedColor) {
        this.fixedColor = fixedColor;
        updateColors();
    }

    public void setMax(long max) {
        this.max = max == 0L ? 100L : max;
        setProgress(this.progress);
    }

    public void setProgress(long progress) {
        previousProgress = this.progress;
        this.progress = progress;
        // Before the first layout the width is 0, so the value is only stored and onSizeChanged
        // computes the bounds later.
        if (getWidth() == 0)
            return;
        updateBounds();
        invalidate();
    }

    public void setRadius(int radius) {
        // 0 or less lets onDraw derive the radius from the track size.
        this.radius = radius;
        invalidate();
    }

}
