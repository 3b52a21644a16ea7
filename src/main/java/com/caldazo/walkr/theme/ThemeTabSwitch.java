/*
 * Tab switch layout on ThemeRectLinearLayout; its mono attribute picks the corner radius set in
 * the constructor, along with color mode 1.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldazo.walkr.R;

public final class ThemeTabSwitch extends ThemeRectLinearLayout {

    public ThemeTabSwitch(@NonNull Context context) {
        this(context, null);
    }

    public ThemeTabSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 4, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeTabSwitch, 0, 0);
        boolean mono = ta.getBoolean(R.styleable.ThemeTabSwitch_mono, false);
        ta.recycle();
        setColorMode(1);
        // Mono switches use the large icon-background corner and others the regular one; both are
        // read as whole pixels.
        setRadius(mono ? context.getResources().getDimensionPixelSize(R.dimen.icon_background_large_corner) : context.getResources().getDimensionPixelSize(R.dimen.icon_background_corner));
    }

    public final void setTextSize(float textSize) {
    }
}
