/*
 * Places children left to right and starts a new row when the next child would not fit the width.
 * onMeasure uses a similar wrapping rule to add up row widths and heights and size the view.
 * onLayout then places each child from its measured size and margins. Both passes skip GONE
 * children and read every child's params as MarginLayoutParams, which the layout-params overrides
 * supply.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowLayout extends ViewGroup {

    public FlowLayout(@NotNull Context context) {
        // Mask 6 has bit 2 set, so the attributes are dropped; the two-argument form passes 4 and
        // keeps them.
        this(context, null, 6, 0);
    }

    public FlowLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    public FlowLayout(@NotNull Context pContext, @Nullable AttributeSet pAttributeSet,
                      int pDefStyle) {
        super(pContext, pAttributeSet, pDefStyle);
    }

    /**
     * Bit 2 of mask drops the attributes: 6 & 2 leaves them out, while 4 & 2 keeps them. The
     * style argument passed on is always 0.
     */
    public FlowLayout(@NotNull Context pContext, @Nullable AttributeSet pAttributeSet,
                      int mask, int unused) {
        this(
                pContext,
                (mask & 2) != 0 ? null : pAttributeSet,
                0
        );
    }

    /**
     * Both passes cast each child's params to MarginLayoutParams, so params of any other kind are
     * rejected and replaced.
     */
    @Override
    public final boolean checkLayoutParams(@Nullable LayoutParams pLayoutParams) {
        return pLayoutParams instanceof MarginLayoutParams;
    }

    @NotNull
    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @NotNull
    @Override
    public final LayoutParams generateLayoutParams(@NotNull AttributeSet pAttributeSet) {
        return new MarginLayoutParams(getContext(), pAttributeSet);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        int maxHeightInRow = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            LayoutParams layoutParams = child.getLayoutParams();
            MarginLayoutParams margins = (MarginLayoutParams) layoutParams;
            int childWidth = margins.leftMargin + child.getMeasuredWidth() + margins.rightMargin;
            int childHeight = margins.topMargin + child.getMeasuredHeight() + margins.bottomMargin;
            if (paddingLeft + childWidth > (r - l) - getPaddingRight()) {
                paddingLeft = getPaddingLeft();
                paddingTop += maxHeightInRow;
                maxHeightInRow = 0;
            }
            child.layout(
                    margins.leftMargin + paddingLeft,
                    margins.topMargin + paddingTop,
                    margins.leftMargin + paddingLeft + child.getMeasuredWidth(),
                    margins.topMargin + paddingTop + child.getMeasuredHeight()
            );
            paddingLeft += childWidth;
            if (maxHeightInRow < childHeight) {
                maxHeightInRow = childHeight;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthLimit = MeasureSpec.getSize(widthMeasureSpec);
        int maxRowWidth = 0;
        int totalUsedHeight = 0;
        int childCount = getChildCount();
        int currentRowWidth = 0;
        int currentRowMaxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            // totalUsedHeight is passed as the height already used, so children in later rows are
            // measured with less vertical room.
            measureChildWithMargins(
                    child, widthMeasureSpec, 0,
                    heightMeasureSpec, totalUsedHeight
            );
            LayoutParams layoutParams = child.getLayoutParams();
            MarginLayoutParams margins = (MarginLayoutParams) layoutParams;
            int childWidth = margins.leftMargin + child.getMeasuredWidth() + margins.rightMargin;
            int childHeight = margins.topMargin + child.getMeasuredHeight() + margins.bottomMargin;
            // With an unspecified width, rows never wrap. maxRowWidth keeps the widest finished row:
            // widths 100, 100 and 100 in a limit of 250 give rows of 200 and 100, so the width is
            // 200.
            if (currentRowWidth + childWidth > widthLimit && widthMode != MeasureSpec.UNSPECIFIED) {
                maxRowWidth = Math.max(maxRowWidth, currentRowWidth);
                totalUsedHeight += currentRowMaxHeight;
                currentRowWidth = childWidth;
                currentRowMaxHeight = childHeight;
            } else {
                currentRowWidth += childWidth;
                currentRowMaxHeight = Math.max(currentRowMaxHeight, childHeight);
            }
        }
        // Width is the widest row, including the last one; height is the finished rows plus the
        // last row. resolveSizeAndState then fits both to the parent's specs.
        setMeasuredDimension(
                resolveSizeAndState(Math.max(maxRowWidth, currentRowWidth),
                        widthMeasureSpec, 0),
                resolveSizeAndState(totalUsedHeight + currentRowMaxHeight,
                        heightMeasureSpec, 0)
        );
    }
}
