/*
 * Horizontally scrolling tab strip with its scroll bar hidden, whose single RelativeLayout child
 * stacks a rounded themed highlight, 40 dp tall, beneath a LinearLayout of tab views. The
 * constructor wires a 400 ms animation from 1 to 0 to tab listeners and creates a layout listener
 * bound to this view. setTabName then registers that listener on the tab container and copies each
 * name into the normal and selected label of the matching tab. Tab views must therefore already be
 * in the container before names are set.
 */
package com.caldazo.walkr.view.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

import java.util.List;

import unnamed.DimensionUtils;
import unnamed.MathUtils;
import unnamed.TabAnimatorUpdateListener;
import unnamed.TabAnimatorListener;
import unnamed.ScrollTabLayoutListener;

public final class ScrollTabLayout extends HorizontalScrollView {
    public final LinearLayout tabContainer;
    public final ThemeRectRelativeLayout gradual;
    public final int lastIndex;
    public final int pendingIndex;
    public final int[] gradualLocation = new int[2];
    public final int[] tabLocation = new int[2];
    public final int[] scrollLocation = new int[2];
    public final ScrollTabLayoutListener mTabLayoutListener;
    public static final int SCROLL_START = 0;

    public ScrollTabLayout(Context context) {
        this(context, null);
    }

    public ScrollTabLayout(Context context, AttributeSet attr) {
        super(context, attr);
        tabContainer = new LinearLayout(context);
        gradual = new ThemeRectRelativeLayout(context);
        ValueAnimator mAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        ValueAnimator mGradualAnimator = ValueAnimator.ofInt(0, 1);
        // Both start at -1, below SCROLL_START, so no tab counts as last or pending.
        pendingIndex = lastIndex = -1;
        setHorizontalScrollBarEnabled(false);
        mAnimator.setDuration(400);
        mAnimator.addUpdateListener(new TabAnimatorUpdateListener(12,this));
        mAnimator.addListener(new TabAnimatorListener(this, 2));
        gradual.setColorMode(5);
        // The 14 dp radius is under half the 40 dp height, so the highlight keeps straight sides
        // between its rounded corners.
        gradual.setRadius(MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, Resources.getSystem().getDisplayMetrics())));
        RelativeLayout parent = new RelativeLayout(context);
        addView(parent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Added before the tab container, so the highlight is drawn underneath the tab labels.
        parent.addView(gradual, new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 40.0f)));
        parent.addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTabLayoutListener = new ScrollTabLayoutListener(this, 1);
    }
    public final void setTabName(List<String> nameRes) {
        final ViewTreeObserver observer = tabContainer.getViewTreeObserver();
        // Registered before the text changes, so the listener is in place for the layout pass
        // those changes cause.
        observer.addOnGlobalLayoutListener(mTabLayoutListener);
        int i = SCROLL_START;
        for (String res : nameRes) {
            // Names past the child count are skipped; for example, 5 names over 3 tabs set only
            // tabs 0 to 2. With fewer names than tabs, the remaining tabs keep their old text.
            if (i < tabContainer.getChildCount()) {
                View item = tabContainer.getChildAt(i);
                TextView normalName = item.findViewById(R.id.normal_name);
                normalName.setText(res);
                TextView selectName = item.findViewById(R.id.select_name);
                selectName.setText(res);
            }
            i++;
        }
    }

}
