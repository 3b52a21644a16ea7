/*
 * Picks a shadow color for a card from its color mode, its fixed color and the current theme, and
 * applies it at construction and again on every theme toggle.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ThemeManager;

public class ThemeFloatRect extends ThemeCardLayout {
    public  ThemeFloatRect(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.updateShadowOpacity();
    }

    public  ThemeFloatRect( Context context) {
        this(context, null, 6, 0);
    }

    // bit 2 of mask drops the attribute set
    public  ThemeFloatRect( Context context,  AttributeSet attrs, int mask, int reserved) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public  ThemeFloatRect( Context context,  AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public final void updateShadowOpacity() {
        int shadowColor;
        // Color modes 0 and 1 with no fixed color get one pair of constants, and any other mode or
        // a fixed color gets the other pair; within each pair, the dark theme takes the first
        // value.
        if ((this.getColorMode() == 0 || this.getColorMode() == 1) && this.getFixedColor() == -1024) {
            if (ThemeManager.isDarkTheme) {
                shadowColor = 1711276032;
            } else {
                shadowColor = 637534208;
            }
        } else if (ThemeManager.isDarkTheme){
            shadowColor = Integer.MIN_VALUE;
        } else {
            shadowColor = 1275068416;
        }
        setShadowOpacity(shadowColor);
    }

    @Override
    public final void onToggled(boolean isDark) {
        // updateShadow runs first, and then the opacity is recomputed for the new theme.
        this.updateShadow();
        this.updateShadowOpacity();
    }
}
