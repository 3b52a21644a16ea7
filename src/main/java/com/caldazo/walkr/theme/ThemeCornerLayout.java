/*
 * Layout with four separately sized corner radii and a background taken from the theme or a fixed
 * color. From API 30 it clips to an outline supplied by CornerOutlineProvider, which reads a
 * lazily built path through outlinePathOf. Otherwise it draws a ShapeDrawable background with a
 * RoundRectShape. Each setter keeps the corner fields and radii in step, then calls updateRadii or
 * updateBackgroundColor. Both of those use the outline route only when hardware acceleration is
 * also on. Registering with ThemeManager lets theme toggles recolor the view.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import unnamed.CornerOutlineProvider;
import unnamed.DefaultDismissListener;
import unnamed.LazyView;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeCornerLayout extends RelativeLayout implements OnToggleListener {
    /**
     * Eight values, two per corner (x and y radius), in RoundRectShape order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public final float[] radii;

    public final LazyView outlinePathProvider = new LazyView(new DefaultDismissListener(2));
    public final LazyView backgroundDrawableProvider = new LazyView(new DefaultDismissListener(3));

    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public int colorMode;
    public int fixedColor = -1024;
    /**
     * Set on the first non-empty size so the color is applied once more after layout.
     */
    public boolean hasLaidOut;

    /**
     * Fixed at construction; true from Android 11 (API 30).
     */
    public final boolean useOutline;

    public final void updateBackgroundColor() {
        int color = fixedColor;
        if (color == -1024) {
            color = ThemeManager.getThemeColor(colorMode);
        }

        // isHardwareAccelerated is false until the view is attached to an accelerated window.
        // Before then the drawable route is taken even on API 30 and up.
        if (useOutline && isHardwareAccelerated()) {
            setBackgroundColor(color);
        } else {
            // The color lives in the drawable's Paint, so the drawable must be invalidated to show
            // it.
            getBackgroundDrawable().getPaint().setColor(color);
            invalidateDrawable(getBackgroundDrawable());
        }
    }

    @Override
    public final void onToggled(boolean isDarkTheme) {
        updateBackgroundColor();
    }

    public ThemeCornerLayout(Context context) {
        this(context, null, 6, 0);
    }

    public ThemeCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public ThemeCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // useOutline and radii must exist before the setters below, which read them and write into
        // radii.
        useOutline = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        radii = new float[8];

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeCornerLayout, defStyle, 0);
        // Defaults match the field values (0 and -1024), so these setters do nothing unless an
        // attribute is present.
        setColorMode(a.getInteger(
                R.styleable.ThemeCornerLayout_color_mode,
                0));
        setFixedColor(a.getColor(
                R.styleable.ThemeCornerLayout_fixed_color,
                -1024));
        setTopLeftRadius(a.getDimensionPixelOffset(
                R.styleable.ThemeCornerLayout_top_left_radius,
                0));
        setTopRightRadius(a.getDimensionPixelOffset(
                R.styleable.ThemeCornerLayout_top_right_radius,
                0));
        setBottomLeftRadius(a.getDimensionPixelOffset(
                R.styleable.ThemeCornerLayout_bottom_left_radius,
                0));
        setBottomRightRadius(a.getDimensionPixelOffset(
                R.styleable.ThemeCornerLayout_bottom_right_radius,
                0));
        a.recycle();

        if (useOutline) {
            setClipToOutline(true);
            setOutlineProvider(new CornerOutlineProvider(3, this));
        } else {
            // Drops any plain color background before the ShapeDrawable takes over drawing on
            // older releases.
            setBackgroundColor(0);
            setBackground(getBackgroundDrawable());
        }

        ThemeManager.addListener(this);
    }

    // Bit 2 of the mask drops the attribute set; the style attribute is always 0.
    public ThemeCornerLayout(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    // Gives the outline provider access to the lazily built path.
    public static final Path outlinePathOf(ThemeCornerLayout layout) {
        return layout.getOutlinePath();
    }

    private ShapeDrawable getBackgroundDrawable() {
        Object drawable = backgroundDrawableProvider.get();
        // getClass throws if the provider yields null.
        drawable.getClass();
        return (ShapeDrawable) drawable;
    }

    private Path getOutlinePath() {
        return (Path) outlinePathProvider.get();
    }

    public final void updateRadii() {
        if (useOutline && isHardwareAccelerated()) {
            invalidateOutline();
        } else {
            // A new shape is built from the current radii so the drawable reflects the latest
            // corner values.
            getBackgroundDrawable().setShape(new RoundRectShape(radii, null, null));
        }
    }

    public final int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public final int getBottomRightRadius() {
        return bottomRightRadius;
    }

    public final int getColorMode() {
        return colorMode;
    }

    public final int getFixedColor() {
        return fixedColor;
    }

    public final int getTopLeftRadius() {
        return topLeftRadius;
    }

    public final int getTopRightRadius() {
        return topRightRadius;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Radii are reapplied on every size change because the outline or shape depends on the
        // bounds.
        updateRadii();
        // Once the view has a real size it is attached, so isHardwareAccelerated gives its true
        // answer. The color is then reapplied through the correct route, one time only.
        if (!hasLaidOut && w > 0 && h > 0) {
            hasLaidOut = true;
            updateBackgroundColor();
        }
    }

    public final void setBottomLeftRadius(int value) {
        if (bottomLeftRadius != value) {
            bottomLeftRadius = value;
            // Both radii of the bottom-left corner get the same value; 12 px sets radii[6] and
            // radii[7] to 12f.
            float f = value;
            radii[6] = f;
            radii[7] = f;
            updateRadii();
        }
    }

    public final void setBottomRightRadius(int value) {
        if (bottomRightRadius != value) {
            bottomRightRadius = value;
            float f = value;
            radii[4] = f;
            radii[5] = f;
            updateRadii();
        }
    }

    public final void setColorMode(int value) {
        if (colorMode != value) {
            colorMode = value;
            updateBackgroundColor();
        }
    }

    public final void setFixedColor(int value) {
        if (fixedColor != value) {
            fixedColor = value;
            updateBackgroundColor();
        }
    }

    public final void setTopLeftRadius(int value) {
        if (topLeftRadius != value) {
            topLeftRadius = value;
            float f = value;
            radii[0] = f;
            radii[1] = f;
            updateRadii();
        }
    }

    public final void setTopRightRadius(int value) {
        if (topRightRadius != value) {
            topRightRadius = value;
            float f = value;
            radii[2] = f;
            radii[3] = f;
            updateRadii();
        }
    }
}
