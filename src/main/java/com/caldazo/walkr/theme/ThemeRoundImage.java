/*
 * Icon view whose drawing is clipped to a rounded rectangle covering its bounds. The constructor
 * reads the radii from XML. updatePath turns them into mPath, onSizeChanged and setRadius rebuild
 * it, and onDraw clips the canvas to it before the parent draws.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldazo.walkr.R;

public final class ThemeRoundImage extends ThemeIcon {

    /**
     * Uniform corner radius in pixels, -1 when the attribute is absent; it is used only while all
     * four per-corner radii are 0.
     */
    public float radius;
    /**
     * Per-corner radii in whole pixels; any nonzero one moves updatePath to the per-corner branch,
     * where the other corners keep their 0.
     */
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;
    public final RectF mRect;
    public final Path mPath;

    public ThemeRoundImage(@NonNull Context context) {
        this(context, null);
    }

    public ThemeRoundImage(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ThemeRoundImage(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeRoundImage, 0, 0);
        radius = ta.getDimension(R.styleable.ThemeRoundImage_radius, -1.0F);
        topLeftRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRoundImage_top_left_radius, 0);
        topRightRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRoundImage_top_right_radius, 0);
        bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRoundImage_bottom_left_radius, 0);
        bottomRightRadius = ta.getDimensionPixelOffset(R.styleable.ThemeRoundImage_bottom_right_radius, 0);
        ta.recycle();
        mRect = new RectF();
        mPath = new Path();
    }

    /**
     * Rebuilds mPath from (0,0) to (width,height); it must run again whenever the size or a radius
     * changes, since onDraw only reuses the stored path.
     */
    public final void updatePath(int width, int height) {
        mRect.left = 0.0F;
        mRect.top = 0.0F;
        mRect.right = width;
        mRect.bottom = height;
        mPath.reset();
        // Without per-corner radii the uniform radius is used
        if (topLeftRadius == 0 && this.topRightRadius == 0
                && this.bottomLeftRadius == 0 && this.bottomRightRadius == 0) {
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
            return;
        }
        // Radii run clockwise from top-left, an x and a y value per corner; topLeft 8 with the
        // rest 0 gives {8,8,0,0,0,0,0,0}, rounding only the top-left corner.
        float[] radii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        mPath.addRoundRect(mRect, radii, Path.Direction.CW);
    }

    public final float getRadius() {
        return this.radius;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // Clipping first cuts everything the parent then draws to the rounded shape.
        canvas.clipPath(this.mPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        updatePath(width, height);
    }

    /**
     * Clearing the per-corner radii makes the uniform radius take effect; before layout the width
     * and height are 0, and onSizeChanged rebuilds the path once the real size is known.
     */
    public final void setRadius(float radius) {
        this.radius = radius;
        this.topLeftRadius = 0;
        this.topRightRadius = 0;
        this.bottomLeftRadius = 0;
        this.bottomRightRadius = 0;
        updatePath(getWidth(), getHeight());
        invalidate();
    }
}
