/*
 * Animated loading spinner that draws concentric 270-degree arcs rotating at different speeds. The
 * constructor fixes the stroke width, inset step, arc count and each arc's start angle and speed,
 * and it colors the paint from fixedColor or the theme. onMeasure sizes the view and derives the
 * center and the outer radius. onDraw paints each arc, advances its angle and schedules the next
 * frame, so the view keeps redrawing itself. The color setters recolor the paint directly.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.caldazo.walkr.R;

import unnamed.DimensionUtils;
import unnamed.ThemeManager;

public final class ThemeLoadingCircleView  extends View {

    /**
     * Each arc covers 270 of 360 degrees, leaving a gap that makes the rotation visible.
     */
    public final float sweepAngle;
    public float centerX;
    public float centerY;
    public float radius;
    public final float strokeWidth;
    /**
     * Each inner arc is inset by this much more on every side than the arc outside it.
     */
    public final float insetStep;
    public final int arcCount;
    public final float baseSpeed;
    /**
     * Current start angle of each arc in degrees, changed by onDraw on every frame.
     */
    public final float[] startAngles;
    /**
     * Degrees subtracted from each start angle per frame.
     */
    public final float[] speeds;
    public int colorMode ;
    public int fixedColor;
    public final Paint paint;
    public final RectF arcBounds;


    public  ThemeLoadingCircleView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.sweepAngle = 270.0F;
        this.strokeWidth = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F);
        this.insetStep = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        this.arcCount = 2;
        this.baseSpeed = 3.0F;
        this.startAngles = new float[this.arcCount];
        this.speeds = new float[this.arcCount];
        this.colorMode = 2;
        this.fixedColor = -1024;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcBounds = new RectF();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeLoadingCircleView, 0, 0);
        this.setColorMode(typedArray.getInteger(R.styleable.ThemeLoadingCircleView_color_mode, 2));
        this.setFixedColor(typedArray.getColor(R.styleable.ThemeLoadingCircleView_fixed_color, -1024));
        typedArray.recycle();
        // With 2 arcs this is 2 / 2 = 1, so the speeds become 3 and 4 degrees per frame and the
        // start angles 0 and 180.
        float speed = Math.abs(2.0F) * 1.0F / (float)this.arcCount;

        // arcs start half a turn apart, each inner arc spinning faster
        for(int i = 0; i < this.arcCount; ++i) {
            this.startAngles[i] = 180.0F * (float)i + 0.0F;
            this.speeds[i] = (float)i * speed + this.baseSpeed;
        }

        // Sets the fixed color, or else the theme color for colorMode, after the attributes are read.
        this.paint.setColor(this.fixedColor != -1024 ? this.fixedColor : ThemeManager.getThemeColor(this.colorMode));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.strokeWidth);
    }

    public  ThemeLoadingCircleView( Context context) {
        this(context, (AttributeSet)null);
    }

    public  ThemeLoadingCircleView( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final int getColorMode() {
        return this.colorMode;
    }

    public final int getFixedColor() {
        return this.fixedColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i = 0; i < this.arcCount; ++i) {
            float inset = (float)i * this.insetStep;
            // Example: a radius of 27.5dp gives the outer arc a 55dp box and the inner arc, inset
            // by 10dp, a 35dp box, both centered on centerX, centerY.
            this.arcBounds.left = this.centerX - this. radius + inset;
            this.arcBounds.top = this.centerY - this. radius + inset;
            this.arcBounds.right = this.centerX + this. radius - inset;
            this.arcBounds.bottom = this.centerY + this. radius - inset;
            // drawArc measures angles clockwise from the 3 o'clock position, so subtracting the
            // speed turns the arc counterclockwise.
            canvas.drawArc(this.arcBounds, this.startAngles[i], this.sweepAngle, false, this.paint);
            // Java's % keeps the sign, so the angle stays strictly between -360 and 360 instead of
            // growing without bound: 0 - 3 gives -3, and -358 - 3 gives -1.
            this.startAngles[i] = (this.startAngles[i] - this.speeds[i]) % 360.0F;
        }
        // Every draw schedules the next frame about 15 ms later, so the animation runs for as long
        // as the view keeps being drawn.
        postInvalidateDelayed(15);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // 60dp is the fallback size on both axes.
        int defaultSize = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 60.0F);
        int mode = MeasureSpec.getMode(widthSpec);
        int size = MeasureSpec.getSize(widthSpec);
        int defaultWidth = defaultSize;
        int specResult;
        // EXACTLY uses the spec size. AT_MOST takes the smaller of the default and the spec size,
        // and UNSPECIFIED the default.
        if (mode != MeasureSpec.AT_MOST) {
            if (mode != MeasureSpec.UNSPECIFIED) {
                specResult = mode == MeasureSpec.EXACTLY ? size : defaultWidth;
            } else {
                specResult = defaultWidth;
            }
        } else {
            if (defaultWidth > size) {
                defaultWidth = size;
            }
            specResult = defaultWidth;
        }

        defaultWidth = specResult;
        defaultSize = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 60.0F);
        mode = MeasureSpec.getMode(heightSpec);
        size = MeasureSpec.getSize(heightSpec);
        int defaultHeight = defaultSize;
        if (mode != MeasureSpec.AT_MOST) {
            if (mode != MeasureSpec.UNSPECIFIED) {
                specResult = mode == MeasureSpec.EXACTLY ? size : defaultHeight;
            } else {
                specResult = defaultHeight;
            }
        } else {
            if (defaultHeight > size) {
                defaultHeight = size;
            }
            specResult = defaultHeight;
        }

        defaultHeight = specResult;
        // Center of the area inside the padding: a width of 60dp with 10dp left and 0 right
        // padding puts it at 35dp.
        this.centerX = (float)(defaultWidth + this.getPaddingLeft() - this.getPaddingRight()) / 2.0F;
        this.centerY = (float)(defaultHeight + this.getPaddingTop() - this.getPaddingBottom()) / 2.0F;
        int padding = this.getPaddingLeft() + this.getPaddingRight();
        int verticalPadding = this.getPaddingTop() + this.getPaddingBottom();
        if (padding < verticalPadding) {
            padding = verticalPadding;
        }

        // Uses the measured width and the larger of the two padding sums, minus the stroke so the
        // stroke stays inside: width 60dp, no padding and a 5dp stroke give 27.5dp, which puts the
        // stroke's outer edge at 30dp.
        this.radius = ((float)defaultWidth - (float)padding - this.strokeWidth) / 2.0F;
        this.setMeasuredDimension(defaultWidth, defaultHeight);
    }

    /**
     * The paint color changes at once, unless a fixed color is set. The ongoing redraw picks it up
     * with no invalidate.
     */
    public final void setColorMode(int value) {
        this.colorMode = value;
        int color = this.fixedColor != -1024 ? this.fixedColor : ThemeManager.getThemeColor(value);
        this.paint.setColor(color);
    }

    public final void setFixedColor(int value) {
        this.fixedColor = value;
        // Passing -1024 returns the paint to the theme color of colorMode.
        int color = value != -1024 ? value : ThemeManager.getThemeColor(this.colorMode);
        this.paint.setColor(color);
    }
}
