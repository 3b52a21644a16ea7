/*
 * Draws a round check indicator as a two-layer background: an outer oval whose color shows the
 * checked state and an inner oval in a fixed color, inset by the ring width. The view registers
 * itself with ThemeManager when constructed. It rebuilds the background from ThemeManager's
 * current colors whenever onToggled or setCheck runs.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.caldazo.walkr.R;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;
import unnamed.MathUtils;

public class CircleCheckView extends View implements OnToggleListener {

    public final int outerWidth;
    public final int radius;
    public final int fixedColor;
    public boolean checked;

    public CircleCheckView(Context context) {
        this(context, null);
    }

    public CircleCheckView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleCheckView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ThemeManager.addListener(this);

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CircleCheckView);
        // Ring width defaults to 2dp and radius to 8dp, each converted with the system display
        // metrics and rounded; getDimensionPixelOffset truncates values given in XML.
        this.outerWidth = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.CircleCheckView_outer_width,
                MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, Resources.getSystem().getDisplayMetrics())));
        this.radius = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.CircleCheckView_radius,
                MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().getDisplayMetrics())));
        // A missing fixed_color yields 0, a fully transparent inner circle.
        this.fixedColor = obtainStyledAttributes.getColor(R.styleable.CircleCheckView_fixed_color, 0);
        obtainStyledAttributes.recycle();
        updateBackground();
    }

    public ShapeDrawable createOvalDrawable(int color, int size) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        return shapeDrawable;
    }

    /**
     * A new LayerDrawable is built on every call, so the checked flag and theme colors are read
     * fresh each time.
     */
    public final void updateBackground() {
        // Checked state uses the text color at 30% alpha for the outer ring.
        int outerColor = !checked ? ThemeManager.cardColor
                : (ThemeManager.textColor & 0xffffff) + ((int) MathUtils.clamp(76.5f, 0.0f, 255.0f) << 24);
        // 76.5 is cast down to 76 (0x4C) and placed in the top byte, replacing textColor's own
        // alpha while keeping its RGB.
        Drawable[] drawableArr = new Drawable[2];
        drawableArr[0] = createOvalDrawable(outerColor, this.radius);
        drawableArr[1] = createOvalDrawable(this.fixedColor, this.radius - this.outerWidth);
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        int inset = this.outerWidth;
        // Layer 1 is the inner oval; insetting it by outerWidth on every side leaves the outer
        // oval showing as a ring of that width.
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);
        setBackground(layerDrawable);
    }

    @Override
    public final void onToggled(boolean isDarkTheme) {
        updateBackground();
    }

    public final void setCheck(boolean checked) {
        this.checked = checked;
        updateBackground();
    }
}
