/*
 * Builds a themed rounded panel around one RelativeLayout for tab content, all in the constructor.
 * It sets up a 400 ms animation from 1 to 0 with tab update and end listeners, installs a tab
 * click listener, rounds the corners by 24 dp and then adds the content layout inset on every
 * side.
 */
package com.caldazo.walkr.view.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.caldazo.walkr.theme.ThemeFloatRect;

import unnamed.DimensionUtils;
import unnamed.MathUtils;
import unnamed.TabClickListener;
import unnamed.TabAnimatorUpdateListener;
import unnamed.TabAnimatorListener;

public final class HomeTabColorLayout extends ThemeFloatRect {
    /**
     * Both heights are turned into pixels once per instance; the expanded one is 8 dp taller than
     * the collapsed one.
     */
    public final int expandedHeight = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
    public final int collapsedHeight = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 52.0f);
    public final RelativeLayout contentLayout;
    public static final int START_INDEX = 0;
    public final int selectedIndex;
    public final int previousIndex;

    public HomeTabColorLayout(Context c) {
        this(c, null);
    }

    public HomeTabColorLayout(Context c, AttributeSet attr) {
        super(c, attr);
        ValueAnimator mAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // Both indices start at -1, one below START_INDEX, so neither refers to a tab position.
        previousIndex = selectedIndex = -1;
        this.setOnClickListener(new TabClickListener(4));
        mAnimator.setDuration(400);
        mAnimator.addUpdateListener(new TabAnimatorUpdateListener(6,this));
        mAnimator.addListener(new TabAnimatorListener(this, 0));
        setCornerRadius(MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, Resources.getSystem().getDisplayMetrics())));
        contentLayout = new RelativeLayout(c);
        RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(-1, -2);
        // The margin uses system display metrics, so at density 2.0 the 6 dp inset becomes 12 px
        // on each side.
        int margin = MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, Resources.getSystem().getDisplayMetrics()));
        contentParam.setMargins(margin, margin, margin, margin);
        addView(contentLayout, contentParam);
    }

}
