/*
 * An image view that clips its drawing to a rounded rectangle and can show the image in grey.
 * Corner radii come from styled attributes. When all four per-corner radii are zero, onDraw uses
 * the single radius for every corner; otherwise it uses the four per-corner values and ignores
 * radius. The clip path is rebuilt on every draw from the current width and height, so setRadius
 * needs only an invalidate.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldazo.walkr.R;

public final class RoundImageView extends AppCompatImageView {
    public final RectF rect = new RectF();
    public final Path path = new Path();
    /**
     * Falls back to -1 when the radius attribute is absent, and is passed to the path unchanged.
     * It is a float, unlike the per-corner values.
     */
    public float radius;
    public final int topLeftRadius;
    public final int topRightRadius;
    public final int bottomLeftRadius;
    public final int bottomRightRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0);
        this.radius = typedArray.getDimension(R.styleable.RoundImageView_radius, -1.0f);
        // getDimensionPixelOffset truncates to whole pixels, so fractional corner sizes are lost,
        // unlike radius.
        this.topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_top_left_radius, 0);
        this.topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_top_right_radius, 0);
        this.bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_bottom_left_radius, 0);
        this.bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_bottom_right_radius, 0);
        setGray(typedArray.getBoolean(R.styleable.RoundImageView_is_gray, false));
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        this.path.reset();
        this.rect.left = 0.0f;
        this.rect.top = 0.0f;
        this.rect.right = width;
        this.rect.bottom = height;
        // Any nonzero corner switches to per-corner mode, so corners left unset stay square rather
        // than taking radius.
        if (this.topLeftRadius == 0 && this.topRightRadius == 0 && this.bottomLeftRadius == 0 && this.bottomRightRadius == 0) {
            this.path.addRoundRect(this.rect, this.radius, this.radius, Path.Direction.CW);
        } else {
            // The array runs top-left, top-right, bottom-right, bottom-left as x,y pairs, so
            // bottom-left comes last. Example: top-left 8 with the others 0 rounds only the
            // top-left corner by 8 px.
            this.path.addRoundRect(this.rect, new float[]{this.topLeftRadius, this.topLeftRadius, this.topRightRadius, this.topRightRadius, this.bottomRightRadius, this.bottomRightRadius, this.bottomLeftRadius, this.bottomLeftRadius}, Path.Direction.CW);
        }
        // Clipping before super.onDraw cuts the image itself to the rounded shape.
        canvas.clipPath(this.path);
        super.onDraw(canvas);
    }

    public final void setGray(boolean isGray) {
        ColorMatrixColorFilter colorMatrixColorFilter;
        if (isGray) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 maps every colour to grey. The false branch clears the filter with null
            // and restores the original colours.
            colorMatrix.setSaturation(0.0f);
            colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        } else {
            colorMatrixColorFilter = null;
        }
        setColorFilter(colorMatrixColorFilter);
    }

    public final void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
