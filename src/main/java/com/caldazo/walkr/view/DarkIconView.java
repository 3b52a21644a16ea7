/*
 * A ThemeIcon that switches its color mode with the theme: mode 0 when the theme is dark and
 * disableDark is false, mode 5 otherwise. The mode is applied at construction, on each onToggled
 * call, and again whenever setDisableDark changes the flag.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;

import com.caldazo.walkr.theme.ThemeIcon;


import unnamed.ThemeManager;

public final class DarkIconView extends ThemeIcon {
    public boolean disableDark;

    public DarkIconView(Context context) {
        this(context, null, 6, 0);
    }

    public DarkIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public DarkIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateColorMode(ThemeManager.isDarkTheme);
    }

    /**
     * Bit 2 of mask drops attrs: 6 from the one-argument constructor gives null, and 4 from the
     * two-argument one keeps them.
     */
    public DarkIconView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    @Override
    public final void onToggled(boolean isDarkTheme) {
        updateColorMode(isDarkTheme);
    }

    public final void updateColorMode(boolean dark) {
        if (dark && !disableDark) {
            setColorMode(0);
        } else {
            setColorMode(5);
        }
    }

    public final void setDisableDark(boolean disableDark) {
        this.disableDark = disableDark;
        updateColorMode(ThemeManager.isDarkTheme);
    }
}
