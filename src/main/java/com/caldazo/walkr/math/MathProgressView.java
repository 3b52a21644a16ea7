/*
 * Draws a centered circular background, either as a stroked ring or as a filled disc, sized from a
 * radius and line width read from layout attributes. The constructor sets up two anti-aliased
 * paints and applies the attributes through the setters. It then reapplies style, stroke width and
 * colors, so the paints match the fields even where a setter skipped its work. onSizeChanged turns
 * the radius into the bounding rect that onDraw uses. Colors come from ThemeManager, which calls
 * onToggled because the view registers itself as a listener.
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

public final class MathProgressView extends View implements OnToggleListener {

    /**
     * Radius in pixels of the outer edge of the drawn shape; it reaches the drawing only when
     * onSizeChanged rebuilds ringRect.
     */
    public int ringRadius;
    public int ringWidth;
    public int colorMode = 2;
    /**
     * The default value works as "no fixed color": while fixedColor equals it, the progress color
     * comes from the theme through colorMode.
     */
    public int fixedColor = 0xFFFFFC00;
    public boolean solid;

    public final Paint backgroundPaint = new Paint(1);
    public final Paint progressPaint = new Paint(1);
    /**
     * Bounds passed to drawArc, reused across layouts rather than allocated for each draw.
     */
    public final RectF ringRect = new RectF();

    public MathProgressView(Context context) {
        this(context, null);
    }

    public MathProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        ThemeManager.addListener(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MathProgressView, 0, 0);
        // The attribute defaults are a 30dp radius and a 6dp width, converted with the system
        // display metrics and rounded to whole pixels.
        setRingRadius(array.getDimensionPixelOffset(R.styleable.MathProgressView_radius,
                MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().getDisplayMetrics()))));
        setRingWidth(array.getDimensionPixelOffset(R.styleable.MathProgressView_line_width,
                MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().getDisplayMetrics()))));
        setColorMode(array.getInteger(R.styleable.MathProgressView_color_mode, 2));
        setSolid(array.getBoolean(R.styleable.MathProgressView_is_solid, false));
        array.recycle();
        // The setters act only on a change, so an attribute equal to the field's starting value
        // applies nothing; these lines set style and stroke width from the final fields either
        // way.
        if (solid) {
            backgroundPaint.setStyle(Paint.Style.FILL);
            progressPaint.setStyle(Paint.Style.FILL);
        } else {
            backgroundPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStyle(Paint.Style.STROKE);
        }
        backgroundPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeWidth(ringWidth);
        // Called unconditionally because setColorMode skips its own update when the attribute
        // matches the starting mode of 2.
        updateColors();
    }

    public final void updateColors() {
        if (fixedColor != 0xFFFFFC00) {
            progressPaint.setColor(fixedColor);
        } else {
            progressPaint.setColor(ThemeManager.getThemeColor(colorMode));
        }
        backgroundPaint.setColor(ThemeManager.cardColor);
    }

    @Override
    public final void onToggled(boolean night) {
        // On a theme toggle the colors are read again from ThemeManager and the view is redrawn.
        updateColors();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the background is drawn: a ring, or a filled disc when solid. The full 360-degree
        // sweep starts at -90, which is 12 o'clock.
        canvas.drawArc(ringRect, -90, 360, solid, backgroundPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float centerX = w / 2f;
        float centerY = h / 2f;
        final float offset;
        // In stroke mode the rect is pulled in by half the line width because a stroke is centered
        // on its path. With radius 30, width 6 and a 100x100 view, the rect spans 23 to 77, so the
        // stroke's outer edge lands at 20 to 80, exactly the radius.
        if (solid) {
            offset = 0;
        } else {
            offset = ringWidth / 2f;
        }
        ringRect.set(centerX - ringRadius + offset,
                centerY - ringRadius + offset,
                centerX + ringRadius - offset,
                centerY + ringRadius - offset);
    }

    public final int getColorMode() {
        return colorMode;
    }

    public final void setColorMode(int v) {
        if (colorMode != v) {
            colorMode = v;
            updateColors();
            invalidate();
        }
    }

    public final int getFixedColor() {
        return fixedColor;
    }

    public final void setFixedColor(int v) {
        if (fixedColor != v) {
            fixedColor = v;
            updateColors();
            invalidate();
        }
    }

    public final int getRingRadius() {
        return ringRadius;
    }

    public final void setRingRadius(int v) {
        if (ringRadius != v) {
            ringRadius = v;
            invalidate();
        }
    }

    public final int getRingWidth() {
        return ringWidth;
    }

    public final void setRingWidth(int v) {
        if (ringWidth != v) {
            ringWidth = v;
            // The stroke width is pushed to both paints here; ringRect keeps its size until the
            // next onSizeChanged.
            backgroundPaint.setStrokeWidth(v);
            progressPaint.setStrokeWidth(v);
            invalidate();
        }
    }

    public final boolean getSolid() {
        return solid;
    }

    public final void setSolid(boolean v) {
        if (solid != v) {
            solid = v;
            // Both paints switch together, so the background and progress shapes always share the
            // same fill or stroke style.
            Paint.Style style = v ? Paint.Style.FILL : Paint.Style.STROKE;
            backgroundPaint.setStyle(style);
            progressPaint.setStyle(style);
            invalidate();
        }
    }
}
