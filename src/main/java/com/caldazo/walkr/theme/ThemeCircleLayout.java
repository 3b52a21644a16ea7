/*
 * Layout clipped to a circle, with a background in the theme color for colorMode or in fixedColor
 * when one is set. The constructor installs the circular outline, reads both values from
 * attributes, paints the background and registers with ThemeManager. onToggled then repaints on
 * theme changes, and the outline is rebuilt whenever the size changes.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import unnamed.CircleOutlineProvider;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeCircleLayout extends RelativeLayout implements OnToggleListener {

    public ThemeCircleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    public ThemeCircleLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // Clipping to the outline makes both the background and the children follow the circle.
        setClipToOutline(true);
        setOutlineProvider(new CircleOutlineProvider(1));

        TypedArray a = context.obtainStyledAttributes(
                attributeSet, R.styleable.ThemeCircleLayout, defStyle, 0);

        // The default of 1 matches the field initializer, so setColorMode changes nothing unless
        // the attribute differs.
        setColorMode(a.getInteger(
                R.styleable.ThemeCircleLayout_color_mode,
                1));
        setFixedColor(a.getColor(
                R.styleable.ThemeCircleLayout_fixed_color,
                -1024));
        a.recycle();

        updateBackground();

        ThemeManager.addListener(this);
    }

    // Bit 2 of the mask drops the attribute set; the style attribute is always 0.
    public ThemeCircleLayout(Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }

    public ThemeCircleLayout(Context context) {
        this(context, null, 6, 0);
    }

    /**
     * Although declared after the constructors, these initializers run right after super and
     * before the constructor body.
     */
    public int colorMode = 1;
    public int fixedColor = -1024;

    public final void updateBackground() {
        // -1024 marks "no fixed color", so the theme color for colorMode is used.
        if (fixedColor == -1024) {
            setBackgroundColor(ThemeManager.getThemeColor(colorMode));
        } else {
            setBackgroundColor(fixedColor);
        }
    }

    @Override
    public final void onToggled(boolean isDarkTheme) {
        updateBackground();
    }

    public final int getColorMode() {
        return colorMode;
    }

    public final int getFixedColor() {
        return fixedColor;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circle depends on the view's size, so the outline is recomputed after every change.
        invalidateOutline();
    }

    public final void setColorMode(int value) {
        if (colorMode != value) {
            colorMode = value;
            updateBackground();
        }
    }

    public final void setFixedColor(int value) {
        if (fixedColor != value) {
            fixedColor = value;
            updateBackground();
        }
    }
}
