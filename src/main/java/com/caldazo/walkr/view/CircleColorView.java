/*
 * Shows a filled circle of one color as the view's background. The color comes from the color XML
 * attribute or, when that is absent, ThemeManager.themeColor. setColor replaces the background
 * with a new oval in the new color.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

import unnamed.ThemeManager;

public final class CircleColorView extends View {
    public int color;

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleColorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,
                R.styleable.CircleColorView);
        // The theme default is read once here, so later changes to ThemeManager.themeColor reach
        // this view only through setColor.
        this.color = obtainStyledAttributes.getColor(R.styleable.CircleColorView_color, ThemeManager.themeColor);
        obtainStyledAttributes.recycle();
        setBackground(createOvalDrawable());
    }

    /**
     * The shape starts at the view's current size; once it is the background, View sets the
     * drawable's bounds to its own size.
     */
    public final ShapeDrawable createOvalDrawable() {
        Shape shape = new OvalShape();
        shape.resize(getWidth(), getHeight());
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(this.color);
        return shapeDrawable;
    }

    public final void setColor(int color) {
        this.color = color;
        setBackground(createOvalDrawable());
    }
}
