/*
 * Layout that paints itself as a rounded card with a centred shadow. The card uses the theme color
 * for colorMode unless a fixed color is set. The constructor reads corner radius, shadow radius,
 * card padding, shadow color and fill color from attributes. Each setter then either repaints or
 * rebuilds the paint through updateShadow. The view's padding is the shadow radius plus the card
 * padding, so children sit inside the shadow band. Registering with ThemeManager lets onToggled
 * rebuild the paint when the theme switches.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public class ThemeCardLayout extends RelativeLayout implements OnToggleListener {
    public int cornerRadius;
    public int shadowRadius;
    /**
     * -1 means no explicit shadow color, so updateShadow uses ThemeManager.dividerColor.
     */
    public int shadowOpacity = -1;
    public int colorMode;
    /**
     * -1024 marks "no fixed color", so the theme color for colorMode is used instead.
     */
    public int fixedColor = -1024;

    public final RectF rect;
    public final Paint paint;
    /**
     * Extra inner spacing, added to shadowRadius to form the view's padding.
     */
    public final int cardPadding;

    public ThemeCardLayout(Context context) {
        this(context, null, 6, 0);
    }

    public ThemeCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public ThemeCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setDither(true);
        paint = p;
        rect = new RectF();

        // Layouts skip onDraw by default; turning this flag off lets onDraw paint the card.
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemeCardLayout, 0, 0);
        // These setters run while other attributes are still at their defaults, so the explicit
        // updateShadow call further down applies the complete set.
        setColorMode(a.getInteger(
                R.styleable.ThemeCardLayout_color_mode,
                0));
        setCornerRadius(a.getDimensionPixelOffset(
                R.styleable.ThemeCardLayout_corner_radius,
                getResources().getDimensionPixelOffset(R.dimen.card_corner_normal)));
        setShadowRadius(a.getDimensionPixelOffset(
                R.styleable.ThemeCardLayout_shadow_radius,
                getResources().getDimensionPixelOffset(R.dimen.shadow)));
        // cardPadding is final and assigned directly. setShadowRadius above ran while it was still
        // 0, so the padding is recomputed after this.
        cardPadding = a.getDimensionPixelOffset(
                R.styleable.ThemeCardLayout_card_padding,
                0);
        setShadowOpacity(a.getColor(
                R.styleable.ThemeCardLayout_shadow_opacity,
                -1));
        setFixedColor(a.getColor(
                R.styleable.ThemeCardLayout_fixed_color,
                -1024));
        a.recycle();

        // Before Android P, a shadow layer on shapes other than text is drawn only in software, so
        // this view uses a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        updateShadow();

        // With a shadow radius of 8 px and a card padding of 4 px, every side gets 12 px of
        // padding.
        int padding = shadowRadius + cardPadding;
        if (padding != getPaddingLeft()) {
            setPadding(padding, padding, padding, padding);
        }

        ThemeManager.addListener(this);
    }

    // Bit 2 of the mask drops the attribute set; the style attribute is always 0.
    public ThemeCardLayout(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public final void updateShadow() {
        int color = fixedColor;
        if (color == -1024) {
            color = ThemeManager.getThemeColor(getColorMode());
        }

        int shadowColor = shadowOpacity;
        if (shadowColor == -1) {
            shadowColor = ThemeManager.dividerColor;
        }

        paint.setColor(color);
        // Zero offsets centre the shadow so it spreads evenly on all sides, matching the equal
        // padding.
        paint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);
        invalidate();
    }

    @Override
    public void onToggled(boolean toggled) {
        updateShadow();
    }

    public int getColorMode() {
        return colorMode;
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public final int getFixedColor() {
        return fixedColor;
    }

    public final int getShadowOpacity() {
        return shadowOpacity;
    }

    public final int getShadowRadius() {
        return shadowRadius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float sr = shadowRadius;
        // The card is inset by the shadow radius so the shadow fits inside the view. For a 200x100
        // view with radius 8, the card spans (8,8) to (192,92).
        rect.set(sr, sr, getWidth() - sr, getHeight() - sr);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Repaints only when the new size is non-empty and actually differs from the old one.
        if (w > 0 && h > 0 && (w != oldw || h != oldh)) {
            invalidate();
        }
    }

    public void setColorMode(int mode) {
        if (colorMode != mode) {
            colorMode = mode;
            updateShadow();
        }
    }

    public final void setCornerRadius(final int r) {
        if (cornerRadius != r) {
            cornerRadius = r;
            invalidate();
        }
    }

    public final void setFixedColor(final int color) {
        if (fixedColor != color) {
            fixedColor = color;
            updateShadow();
        }
    }

    public final void setShadowOpacity(final int opacity) {
        if (shadowOpacity != opacity) {
            shadowOpacity = opacity;
            updateShadow();
        }
    }

    public final void setShadowRadius(final int r) {
        if (shadowRadius != r) {
            // Only the padding follows here; the paint's shadow layer is rebuilt only when
            // updateShadow runs.
            shadowRadius = r;

            int padding = shadowRadius + cardPadding;
            // Padding is reset only when it changes, because setPadding requests a new layout.
            if (padding != getPaddingLeft()) {
                setPadding(padding, padding, padding, padding);
            }
        }
    }
}
