/*
 * Draws a filled panel with two rounded corners on one edge and a blurred shadow around it, as a
 * RelativeLayout whose padding keeps children on the panel and off the shadow strip. Attributes
 * and setters feed colorMode, fixedColor, cornerDirection, shadowRadius and shadowOpacity: the
 * color setters rebuild the paint through updatePaint, while the shape setters only change padding
 * or invalidate. onDraw rebuilds the rounded path from the current size on each frame and fills it
 * with that paint. The view registers with ThemeManager, so a theme toggle reruns updatePaint and
 * recolors both the fill and the shadow.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import unnamed.MathUtils;
import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public final class ThemeCornerShadowLayout extends RelativeLayout implements OnToggleListener {

    /**
     * Fill paint that also carries the shadow layer; its color and shadow are refreshed only by
     * updatePaint.
     */
    public final Paint shadowPaint;
    public final RectF cornerBounds;
    public final Path clipPath;
    /**
     * Eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect reads them; reused on every draw.
     */
    public final float[] cornerRadii;
    public int cornerRadius;
    public int colorMode;
    // -1024 means no fixed color: the theme color of colorMode is used
    public int fixedColor = -1024;
    // 0 rounds the bottom corners with the shadow below, any other value rounds the top corners
    public int cornerDirection ;
    /**
     * Shadow blur radius in pixels, and also the height of the strip left outside the panel on its
     * rounded side, matched by the padding so children stay on the panel.
     */
    public int shadowRadius;
    // -1 means the shadow color is picked from the theme
    public int shadowOpacity = -1;

    public ThemeCornerShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint.setDither(true);
        // Starting at 1 makes setCornerDirection below a no-op when the attribute is absent, since
        // its default is also 1.
        this.cornerDirection = 1;
        this.cornerBounds = new RectF();
        this.clipPath = new Path();
        this.cornerRadii = new float[8];
        // ViewGroups skip onDraw by default; clearing this flag lets the panel be painted.
        this.setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeCornerShadowLayout, defStyle, 0);
        // The default radius is 28dp, converted with the system display metrics rather than the
        // context's.
        this.setCornerRadius(typedArray.getDimensionPixelSize(R.styleable.ThemeCornerShadowLayout_corner_radius, MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().getDisplayMetrics()))));
        this.setColorMode(typedArray.getInteger(R.styleable.ThemeCornerShadowLayout_color_mode, 0));
        this.setCornerDirection(typedArray.getInteger(R.styleable.ThemeCornerShadowLayout_corner_direction, 1));
        // Read as a color; a value equal to -1 is the sentinel and leaves the shadow color to the
        // theme rules in getShadowColor.
        this.setShadowOpacity(typedArray.getColor(R.styleable.ThemeCornerShadowLayout_shadow_opacity, -1));
        this.setFixedColor(typedArray.getColor(R.styleable.ThemeCornerShadowLayout_fixed_color, -1024));
        typedArray.recycle();
        // The setters above ran updatePaint while shadowRadius was still 0; this sets the real
        // radius, but setShadowRadius itself does not touch the paint.
        this.setShadowRadius(context.getResources().getDimensionPixelOffset(R.dimen.shadow));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // shadow layers need software rendering before API 28
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Applies the final shadow radius and colors to the paint once every attribute is in
        // place.
        this.updatePaint();
        // Overwrites any padding from XML with only the shadow strip on the rounded side, which
        // also covers a shadow dimension of 0, where setShadowRadius returned early.
        if (this.cornerDirection == 0) {
            this.setPadding(0, 0, 0, this.shadowRadius);
        } else {
            this.setPadding(0, this.shadowRadius, 0, 0);
        }

        // Registration makes theme toggles call onToggled on this view.
        ThemeManager.addListener(this);
    }

    // bit 2 of mask drops the attribute set
    public ThemeCornerShadowLayout(Context context, AttributeSet attrs, int mask, int reserved) {
        // Example: mask 6 gives 6 & 2 = 2 and drops attrs, while mask 4 gives 0 and keeps them;
        // reserved is ignored and defStyle is always 0 here.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public ThemeCornerShadowLayout(Context context) {
        this(context,  null, 6 , 0);
    }

    public ThemeCornerShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    /**
     * An explicit shadowOpacity wins; otherwise the bottom-rounded panel uses one constant in both
     * themes, and the top-rounded panel picks a constant by ThemeManager.isDarkTheme.
     */
    private final int getShadowColor() {
        int shadowColor;
        if (this.shadowOpacity != -1) {
            shadowColor = this.shadowOpacity;
        } else if (this.cornerDirection == 0) {
            shadowColor = 218103808;
        } else if (ThemeManager.isDarkTheme) {
            shadowColor = 855638016;
        } else {
            shadowColor = 218103808;
        }
        return shadowColor;
    }

    public final void updatePaint() {
        int color;
        if (this.fixedColor == -1024) {
            color = ThemeManager.getThemeColor(this.colorMode);
        } else {
            color = this.fixedColor;
        }
        this.shadowPaint.setColor(color);
        // Offsets of 0 center the blur on the path, so it spreads up to shadowRadius on every
        // side.
        this.shadowPaint.setShadowLayer(this.shadowRadius, 0.0f, 0.0f, this.getShadowColor());
        // Invalidates so the next frame fills with the new paint.
        this.invalidate();
    }

    @Override
    public final void onToggled(boolean isDark) {
        this.updatePaint();
    }

    public final int getColorMode() {
        return this.colorMode;
    }

    public final int getCornerDirection() {
        return this.cornerDirection;
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }

    public final int getFixedColor() {
        return this.fixedColor;
    }

    public final int getShadowOpacity() {
        return this.shadowOpacity;
    }

    public final int getShadowRadius() {
        return this.shadowRadius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float shadow = (float)this.shadowRadius;
        float radius = (float)this.cornerRadius;
        this.clipPath.reset();
        // Example: width 300, height 100, shadow 8 and radius 28 with direction 0 give bounds (0,
        // 0, 300, 92) with only the bottom corners at 28; direction 1 gives (0, 8, 300, 100) with
        // only the top corners rounded.
        if (this.cornerDirection == 0) {
            this.cornerBounds.set(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight() - shadow);
            this.cornerRadii[0] = 0.0f;
            this.cornerRadii[1] = 0.0f;
            this.cornerRadii[2] = 0.0f;
            this.cornerRadii[3] = 0.0f;
            this.cornerRadii[4] = radius;
            this.cornerRadii[5] = radius;
            this.cornerRadii[6] = radius;
            this.cornerRadii[7] = radius;
            this.clipPath.addRoundRect(this.cornerBounds, this.cornerRadii, Path.Direction.CW);
        } else {
            this.cornerBounds.set(0.0f, shadow, (float) this.getWidth(), (float) this.getHeight());
            this.cornerRadii[0] = radius;
            this.cornerRadii[1] = radius;
            this.cornerRadii[2] = radius;
            this.cornerRadii[3] = radius;
            this.cornerRadii[4] = 0.0f;
            this.cornerRadii[5] = 0.0f;
            this.cornerRadii[6] = 0.0f;
            this.cornerRadii[7] = 0.0f;
            this.clipPath.addRoundRect(this.cornerBounds, this.cornerRadii, Path.Direction.CW);
        }
        // One fill draws both the panel and, through the paint's shadow layer, its shadow.
        canvas.drawPath(this.clipPath, this.shadowPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Redraws only for a real, non-empty size change; the path itself is rebuilt in onDraw.
        if (w > 0 && h > 0 && (w != oldW || h != oldH)) {
            this.invalidate();
        }
    }

    public final void setColorMode(int value) {
        if (this.colorMode != value) {
            this.colorMode = value;
            this.updatePaint();
        }
    }

    /**
     * Moves the shadow padding to the new rounded side and redraws; the shadow color, which
     * getShadowColor ties to direction, changes only on the next updatePaint.
     */
    public final void setCornerDirection(int value) {
        if (this.cornerDirection != value) {
            this.cornerDirection = value;
            if (this.cornerDirection == 0) {
                this.setPadding(0, 0, 0, this.shadowRadius);
            } else {
                this.setPadding(0, this.shadowRadius, 0, 0);
            }
            this.invalidate();
        }
    }

    public final void setCornerRadius(int value) {
        if (this.cornerRadius != value) {
            this.cornerRadius = value;
            this.invalidate();
        }
    }

    public final void setFixedColor(int value) {
        if (this.fixedColor != value) {
            this.fixedColor = value;

            this.updatePaint();
        }
    }

    public final void setShadowOpacity(int value) {
        if (this.shadowOpacity != value) {
            this.shadowOpacity = value;
            this.updatePaint();
        }
    }

    /**
     * Updates the padding only; the paint keeps its previous blur radius until updatePaint runs,
     * for example on a theme toggle.
     */
    public final void setShadowRadius(int value) {
        if (this.shadowRadius != value) {
            this.shadowRadius = value;
            if (this.cornerDirection == 0) {
                this.setPadding(0, 0, 0, this.shadowRadius);
            } else {
                this.setPadding(0, this.shadowRadius, 0, 0);
            }

        }
    }
}
