/*
 * Fills its background with an oval in one color, read from the color attribute of the
 * CircleColorView styleable and falling back to the current theme color. setColor replaces the
 * background with a new oval in the given color.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

import unnamed.ThemeManager;

public class CircleView extends View {
    private int fillColor;

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleColorView);
        fillColor = a.getColor(R.styleable.CircleColorView_color, ThemeManager.themeColor);
        // The TypedArray is recycled once the color is read, as the styled-attributes API
        // requires.
        a.recycle();
        setBackground(createDrawable());
    }

    private Drawable createDrawable() {
        OvalShape shape = new OvalShape();
        shape.resize(getWidth(), getHeight());
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(fillColor);
        return shapeDrawable;
    }

    public void setColor(int color) {
        fillColor = color;
        // A new drawable is built each time instead of recoloring the existing one.
        setBackground(createDrawable());
    }
}
