/*
 * A ViewPager whose swiping can be switched off: while scrollEnabled is false it neither
 * intercepts nor handles touches, so they go to its pages and parents instead.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PinViewPager extends ViewPager {
    /**
     * Defaults to false, so swiping stays off until setCanScroll(true) is called.
     */
    private boolean scrollEnabled;

    public PinViewPager(Context context) {
        super(context);
    }

    public PinViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if(!scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setCanScroll(boolean scroll) {
        scrollEnabled = scroll;
    }
}
