/*
 * Switch whose thumb and track are tinted from ThemeManager's current colors, applied in the
 * constructor after registering as a listener and again on each onToggled call.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.SwitchCompat;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeSwitch extends SwitchCompat implements OnToggleListener {

    public ThemeSwitch(@NonNull Context context) {
        this(context, null);
    }

    public ThemeSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.switchStyle);
    }

    public ThemeSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);
        updateTint();
    }

    @Override
    public final void onToggled(boolean dark) {
        updateTint();
    }

    public final void updateTint() {
        // The checked spec comes first because a ColorStateList uses the first spec that matches;
        // the empty spec matches any state, so it catches every unchecked case.
        int[] selected = new int[]{android.R.attr.state_checked};
        int[] normal = new int[0];
        Drawable thumbDrawable = getThumbDrawable();
        int[] colors = new int[]{ThemeManager.themeColor, ThemeManager.textColor};
        thumbDrawable.setTintList(new ColorStateList(new int[][]{selected, normal}, colors));
        // The track takes the faded theme color when checked and mode 8's theme color otherwise,
        // with the same state order as the thumb.
        getTrackDrawable().setTintList(new ColorStateList(new int[][]{selected, normal}, new int[]{ThemeManager.themeColorFaded, ThemeManager.getThemeColor(8)}));
    }
}
