/*
 * Gives a RelativeLayout a solid background in its fixed color or, when none is set, in the
 * ThemeManager color for colorMode. onToggled reapplies it after the constructor registers the
 * view, and setters change and repaint only on a new value.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeRelativeLayout extends RelativeLayout implements OnToggleListener {

    /**
     * -1024 marks no fixed color.
     */
    public int fixedColor = -1024;
    public int colorMode;

    public ThemeRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr reaches only the superclass; attributes are read with 0 for both style
        // arguments.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeRelativeLayout, 0, 0);
        setColorMode(typedArray.getInteger(R.styleable.ThemeRelativeLayout_color_mode, 0));
        setFixedColor(typedArray.getColor(R.styleable.ThemeRelativeLayout_fixed_color, -1024));
        typedArray.recycle();

        // Needed because setColorMode with the default 0 and setFixedColor with -1024 match the
        // field initial values and do nothing.
        this.updateBackground();

        ThemeManager.addListener(this);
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

}
