/*
 * Tab menu layout built on ThemeRectLinearLayout with arguments 4 and 0; it reads its styled
 * attributes and then sets color mode 1.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldazo.walkr.R;

import unnamed.MathUtils;

public final class ThemeTabMenu extends ThemeRectLinearLayout {

    public ThemeTabMenu(@NonNull Context context) {
        this(context, null);
    }

    public ThemeTabMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 4, 0);
        // Converts 40 dp to pixels with the system display density, not the context's, and rounds
        // the result; at density 2.0 this gives 80.
        MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, Resources.getSystem().getDisplayMetrics()));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeTabMenu, 0, 0);
        ta.getBoolean(R.styleable.ThemeTabMenu_mono, false);
        ta.getDimensionPixelSize(R.styleable.ThemeTabMenu_menu_size,
                MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, Resources.getSystem().getDisplayMetrics())));
        ta.recycle();
        // Set after the attributes are recycled; it does not depend on any of them.
        setColorMode(1);
    }
}
