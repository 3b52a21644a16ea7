/*
 * LinearLayout whose background is a solid color: fixedColor when one is set, otherwise the theme
 * color for colorMode. Both setters and each theme toggle go through updateBackground, and the
 * constructor registers the view with ThemeManager.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.caldazo.walkr.R;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeLinearLayout extends LinearLayout implements OnToggleListener {

    /**
     * Theme color slot for the background; it starts at 0.
     */
    public int colorMode;
    // -1024 means no fixed color: the theme color of colorMode is used
    public int fixedColor = -1024;

    public  ThemeLinearLayout( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeLinearLayout, 0, 0);
        // When the attributes are absent, both setters find their defaults equal to the current
        // fields and skip the update, so updateBackground below paints the first background.
        this.setColorMode(typedArray.getInteger(R.styleable.ThemeLinearLayout_color_mode, 0));
        this.setFixedColor(typedArray.getColor(R.styleable.ThemeLinearLayout_fixed_color, -1024));
        typedArray.recycle();
        this.updateBackground();
        ThemeManager.addListener(this);
    }

    public ThemeLinearLayout(Context context) {
        this(context, null, 6, 0);
    }

    // bit 2 of mask drops the attribute set
    public ThemeLinearLayout(Context context, AttributeSet attrs, int mask, int reserved) {
        // Example: the one-argument constructor passes mask 6, so 6 & 2 = 2 drops attrs; the
        // two-argument constructor passes 4 and keeps them.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public final void updateBackground() {
        int color;

        if (this.fixedColor != -1024) {
            color = this.fixedColor;
        } else {
            color = ThemeManager.getThemeColor(this.colorMode);
        }
        this.setBackgroundColor(color);
    }

    @Override
    public final void onToggled(boolean isDark) {
        this.updateBackground();
    }

    public final int getColorMode() {
        return this.colorMode;
    }

    public final int getFixedColor() {
        return this.fixedColor;
    }

    public final void setColorMode(int value) {
        // Equal values skip the redraw.
        if (this.colorMode != value) {
            this.colorMode = value;
            this.updateBackground();
        }
    }

    public final void setFixedColor(int value) {
        if (this.fixedColor != value) {
            this.fixedColor = value;
            this.updateBackground();
        }
    }
}
