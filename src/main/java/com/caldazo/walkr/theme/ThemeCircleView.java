/*
 * Paints the view background as two theme-colored circles: a faded full-size circle, with a
 * press-sensitive circle layered on top and inset by a padding. The background is rebuilt from the
 * theme manager's current colors at construction, on each theme toggle and whenever the padding
 * changes, so a new theme shows without any other call.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public class ThemeCircleView extends View implements OnToggleListener {
    private int padding;

    public ThemeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
        ThemeManager.addListener(this);
    }

    private Drawable createCircle(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        return circle;
    }

    private Drawable createSelector() {
        StateListDrawable states = new StateListDrawable();

        // The pressed entry must be added before the empty state set, because a StateListDrawable
        // picks the first entry that matches and the empty set matches every state.
        Drawable pressed = createCircle(ThemeManager.themeColorDark);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);

        Drawable normal = createCircle(ThemeManager.themeColor);
        states.addState(new int[]{}, normal);

        return states;
    }

    private void updateBackground() {
        Drawable drawable = createCircle(ThemeManager.themeColorFaded);
        Drawable selector = createSelector();
        // the selector sits on top of the ring, inset by the padding
        LayerDrawable layers = new LayerDrawable(new Drawable[]{drawable, selector});
        // Layer 1 is the selector; padding starts at 0, so until setPadding is called the selector
        // covers the faded circle, and with padding 8 a faded rim 8px wide shows around it.
        layers.setLayerInset(1, padding, padding, padding, padding);
        setBackgroundDrawable(layers);
    }

    @Override
    public void onToggled(boolean dark) {
        updateBackground();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        updateBackground();
    }
}
