/*
 * A scroll view whose height is capped by the max_height attribute, which the constructor reads
 * once. When the attribute is absent the limit is Integer.MAX_VALUE, so in effect nothing is
 * capped.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.caldazo.walkr.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MaxScrollView extends ScrollView {

    public int maxHeight;

    public MaxScrollView(@NotNull Context context) {
        this(context, null, 6, 0);
    }

    public MaxScrollView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public MaxScrollView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.maxHeight = Integer.MAX_VALUE;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxScrollView, 0, 0);
        this.maxHeight = a.getDimensionPixelSize(
                R.styleable.MaxScrollView_max_height,
                Integer.MAX_VALUE
        );
        a.recycle();
    }

    /**
     * Bit 2 of defStyleAttr decides whether the attributes are passed on; the style argument
     * passed on is always 0.
     */
    public MaxScrollView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(
            context,
            (defStyleAttr & 2) != 0 ? null : attrs,
                0
        );
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the offered height exceeds maxHeight, the spec becomes AT_MOST maxHeight whatever
        // its mode was: maxHeight 400 with an exact 1000 gives at most 400. Smaller offers, such
        // as an UNSPECIFIED spec of size 0, pass through unchanged.
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int newHeightSpec = heightSize > this.maxHeight
                ? MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST)
                : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }
}
