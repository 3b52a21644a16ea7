/*
 * Fills the layout background with the fixed color when one is set and otherwise with the
 * ThemeManager color for colorMode. onToggled reapplies it once the constructor has registered the
 * view. Rounding comes from the CornerOutlineProvider given this view, with clipping to the
 * outline on. The outline is invalidated when the size or the radius changes, and each setter
 * skips values equal to the current one.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.caldazo.walkr.R;

import unnamed.CornerOutlineProvider;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

/**
 * A LinearLayout with a theme or fixed background color, clipped to
 * rounded corners.
 */
public class ThemeRectLinearLayout extends LinearLayout implements OnToggleListener {

    /**
     * -1024 marks no fixed color; starting at it makes the constructor's setFixedColor call with
     * the default a no-op.
     */
    public int fixedColor = -1024;
    public int colorMode;
    public int radius;

    public ThemeRectLinearLayout(Context context) {
        this(context,null);
    }

    public ThemeRectLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRectLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClipToOutline(true);
        this.setOutlineProvider(new CornerOutlineProvider(4, this));
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeRectLinearLayout, defStyleAttr, 0);
        // With the default mode 0 this setter does nothing, since the field already holds 0, which
        // is why updateBackground is called explicitly after the attributes are read.
        setColorMode(typedArray.getInteger(R.styleable.ThemeRectLinearLayout_color_mode, 0));
        setFixedColor(typedArray.getColor(R.styleable.ThemeRectLinearLayout_fixed_color, -1024));
        // Without the attribute, the radius falls back to the card_corner_normal dimension.
        setRadius(typedArray.getDimensionPixelOffset(
                R.styleable.ThemeRectLinearLayout_radius,
                typedArray.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal))
        );
        typedArray.recycle();
        this.updateBackground();

        ThemeManager.addListener(this);
    }

    // Bit 2 of the mask drops the attribute set; the style attribute is always 0.
    public ThemeRectLinearLayout(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        // marker is not read.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public void updateBackground() {
        if (this.fixedColor != -1024) {
            setBackgroundColor(fixedColor);
        } else {
            setBackgroundColor(ThemeManager.getThemeColor(colorMode));
        }
    }

    @Override
    public void onToggled(boolean nightMode) {
        updateBackground();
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

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the outline so the clip follows the new size.
        invalidateOutline();
    }

    public void setColorMode(int colorMode) {
        if (this.colorMode != colorMode) {
            this.colorMode = colorMode;
            updateBackground();
        }
    }

    public void setFixedColor(int fixedColor) {
        if (this.fixedColor != fixedColor) {
            this.fixedColor = fixedColor;
            updateBackground();
        }
    }

    public void setRadius(int radius) {
        if (this.radius != radius) {
            this.radius = radius;
            invalidateOutline();
        }
    }
}
