/*
 * A CircleCheckView whose drawable is a filled rounded rectangle, coloured by the given colour,
 * instead of an oval.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

public final class RoundCheckView extends CircleCheckView {
    public RoundCheckView(Context context) {
        super(context);
    }

    public RoundCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // com.caldazo.walkr.view.CircleCheckView
    public final ShapeDrawable createOvalDrawable(int color, int size) {
        float dim = size;
        // Eight values, an x and a y radius for each of the four corners, all equal to size, so
        // every corner is rounded the same and the rounding grows with the requested size.
        float[] outerRadius = {dim, dim, dim, dim, dim, dim, dim, dim};
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadius, new RectF(0.0f, 0.0f, 0.0f, 0.0f), outerRadius));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
}
