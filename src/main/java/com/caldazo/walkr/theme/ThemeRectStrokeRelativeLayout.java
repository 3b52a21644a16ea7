/*
 * Draws a rounded-rectangle stroke around the layout's edge in the fixed color, or in the
 * ThemeManager color for colorMode when no fixed color is set. The color is resolved on every
 * draw, so onToggled and the setters only need to invalidate. The constructor reads the color,
 * radius and stroke width attributes through the setters. These change the paint or redraw only
 * when a value differs.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import unnamed.DimensionUtils;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeRectStrokeRelativeLayout extends RelativeLayout implements OnToggleListener {

    /**
     * The 2dp initial value, which the paint starts with, is replaced in the constructor by the
     * attribute, whose default is 2 raw pixels, not 2dp.
     */
    public int strokeWidth = DimensionUtils.applyDimensionInt(
            TypedValue.COMPLEX_UNIT_DIP,
            2.0F
    );

    /**
     * Anti-aliased, dithered stroke paint whose color is set in onDraw and whose width follows
     * setStrokeWidth.
     */
    public final Paint strokePaint;
    /**
     * Reused on every draw instead of allocating a rectangle each frame.
     */
    public final RectF strokeRect;
    /**
     * -1024 marks that no fixed color is set.
     */
    public int fixedColor = -1024;
    public int colorMode;
    public int radius;

    public ThemeRectStrokeRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemeRectStrokeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRectStrokeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(strokeWidth);
        this.strokeRect = new RectF();
        // ViewGroups skip onDraw by default; without this the stroke would never be drawn.
        this.setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeRectStrokeRelativeLayout, defStyleAttr, 0);
        this.setColorMode(typedArray.getInteger(R.styleable.ThemeRectStrokeRelativeLayout_color_mode, 0));
        this.setFixedColor(typedArray.getColor(R.styleable.ThemeRectStrokeRelativeLayout_fixed_color, -1024));
        this.setRadius(typedArray.getDimensionPixelOffset(
                R.styleable.ThemeRectStrokeRelativeLayout_radius,
                context.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal)
        ));
        // Replaces the 2dp field value with the attribute or 2 pixels. On a screen where 2dp is 2
        // pixels, the setter sees an equal value and changes nothing.
        this.setStrokeWidth(
                typedArray.getDimensionPixelOffset(
                        R.styleable.ThemeRectStrokeRelativeLayout_stroke_width,
                        2
                )
        );
        typedArray.recycle();

        ThemeManager.addListener(this);
    }

    @Override
    public void onToggled(boolean nightMode) {
        invalidate();
    }

    public int getColorMode() {
        return this.colorMode;
    }

    public int getFixedColor() {
        return this.fixedColor;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw runs before the children are drawn, so children paint over the stroke.
        super.onDraw(canvas);

        // Inset by half the stroke so the whole stroke stays inside the view
        float inset = this.strokeWidth / 2.0f;
        float width = (float) this.getWidth() - inset;
        float height = (float) this.getHeight() - inset;
        // Example: a 100 by 40 view with stroke width 4 gives inset 2 and rectangle (2, 2, 98,
        // 38). The stroke is centred on that edge, so it covers 0 to 4 on the left and 96 to 100
        // on the right.
        strokeRect.set(inset, inset, width, height);
        int color = this.fixedColor == -1024 ? ThemeManager.getThemeColor(
                this.colorMode
        ) : this.fixedColor;
        strokePaint.setColor(color);
        canvas.drawRoundRect(strokeRect, (float) this.radius, (float) this.radius, strokePaint);
    }

    public void setColorMode(int value) {
        if (this.colorMode != value) {
            this.colorMode = value;
            this.invalidate();
        }
    }

    public void setFixedColor(int value) {
        if (this.fixedColor != value) {
            this.fixedColor = value;
            this.invalidate();
        }
    }

    public void setRadius(int value) {
        if (this.radius != value) {
            this.radius = value;
            this.invalidate();
        }
    }

    public void setStrokeWidth(int value) {
        if (this.strokeWidth != value) {
            this.strokeWidth = value;
            // The paint is updated here because onDraw reads the width only for the inset.
            this.strokePaint.setStrokeWidth((float) value);
            this.invalidate();
        }
    }
}
