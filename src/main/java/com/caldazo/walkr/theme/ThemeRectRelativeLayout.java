/*
 * A RelativeLayout clipped to the outline from a CornerOutlineProvider given this view. Its solid
 * background is the fixed color when set, or otherwise the ThemeManager color for colorMode. Color
 * setters repaint the background, radius and size changes invalidate the outline, and onToggled
 * reapplies the background after the constructor registers the view. Setters ignore values equal
 * to the current ones.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import unnamed.CornerOutlineProvider;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeRectRelativeLayout extends RelativeLayout implements OnToggleListener {

    /**
     * -1024 means no fixed color, so updateBackground uses the theme color.
     */
    public int fixedColor = -1024;
    public int colorMode;
    public int radius;

    public ThemeRectRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemeRectRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClipToOutline(true);
        this.setOutlineProvider(new CornerOutlineProvider(5, this));
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ThemeRectRelativeLayout, defStyleAttr, 0);
        // Setters given default values are no-ops against the field initial values, so the
        // background is set explicitly once all attributes are read.
        setColorMode(typedArray.getInteger(R.styleable.ThemeRectRelativeLayout_color_mode, 0));
        setFixedColor(typedArray.getColor(R.styleable.ThemeRectRelativeLayout_fixed_color, -1024));
        // The radius defaults to the card_corner_normal dimension in pixels.
        setRadius(typedArray.getDimensionPixelOffset(
                R.styleable.ThemeRectRelativeLayout_radius,
                typedArray.getResources().getDimensionPixelOffset(R.dimen.card_corner_normal))
        );
        typedArray.recycle();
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

    public int getRadius() {
        return this.radius;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the outline, and so the clip, in step with the new size.
        invalidateOutline();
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

    public void setRadius(int radius) {
        if (this.radius != radius) {
            this.radius = radius;
            invalidateOutline();
        }
    }
}
