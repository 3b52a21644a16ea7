/*
 * A plain View that installs a ViewTouchListener built from itself and, on each dispatched touch,
 * asks its parent not to intercept, so the rest of the gesture stays with this view. It also
 * stores a targetView that callers set and read through the accessors.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ViewTouchListener;

public final class BlankTouchView extends View {
    public View targetView;

    public BlankTouchView(Context context) {
        this(context, null, 6, 0);
    }

    public BlankTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public BlankTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(new ViewTouchListener(0, this));
    }

    /**
     * Bit 2 of mask drops the attributes: the one-argument constructor passes 6 (6 & 2 = 2, so
     * null) and the two-argument one passes 4 (4 & 2 = 0, so attrs are kept); defStyleAttr is
     * always 0.
     */
    public BlankTouchView(Context context, AttributeSet attributeSet, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    // Keep ancestors from intercepting touches that land on this view.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    public final View getTargetView() {
        return targetView;
    }

    public final void setTargetView(View view) {
        this.targetView = view;
    }
}
