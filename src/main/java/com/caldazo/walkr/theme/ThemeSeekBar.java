/*
 * Seek bar that tints its progress drawable with either a fixed color from XML or the color
 * ThemeManager gives for its color mode. The constructor reads both attributes and registers with
 * ThemeManager as an OnToggleListener. Every setter and each onToggled call goes through
 * updateColorFilter, which reapplies the filter.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.caldazo.walkr.R;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeSeekBar extends AppCompatSeekBar implements OnToggleListener {

    public int colorMode;
    public int fixedColor;

    public ThemeSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public ThemeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public ThemeSeekBar(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeSeekBar, 0, 0);

        // Default color mode is 2. Each setter reapplies the filter, so the filter that stays is
        // the one from setFixedColor, once both fields hold their XML values.
        setColorMode(ta.getInteger(R.styleable.ThemeSeekBar_color_mode, 2));
        // -1024 means no fixed color, the theme color is used instead
        setFixedColor(ta.getColor(R.styleable.ThemeSeekBar_fixed_color, -1024));

        ta.recycle();

        ThemeManager.addListener(this);
        updateColorFilter();
    }

    public final void updateColorFilter() {
        // The theme color is looked up even when a fixed color wins; a fixed red gives red, and a
        // fixed -1024 gives the mode's theme color.
        int themeColor = ThemeManager.getThemeColor(getColorMode());

        int fixed = getFixedColor();
        int color;
        if (fixed != -1024) {
            color = fixed;
        } else {
            color = themeColor;
        }

        Drawable progressDrawable = getProgressDrawable();
        // MULTIPLY scales the drawable's own colors channel by channel, so white areas take
        // the color fully.
        progressDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public final void onToggled(boolean dark) {
        // Reapplying lets a theme-colored bar follow the new theme, while a fixed color stays the
        // same.
        updateColorFilter();
    }

    public final int getColorMode() {
        return this.colorMode;
    }

    public final int getFixedColor() {
        return this.fixedColor;
    }

    public final void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        updateColorFilter();
    }

    public final void setFixedColor(int fixedColor) {
        this.fixedColor = fixedColor;
        updateColorFilter();
    }
}
