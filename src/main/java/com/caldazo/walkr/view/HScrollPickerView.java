package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Checks;

/**
 * Bit 2 of pCount drops the attributes: the one-argument form passes 6, so attrs are left out, and
 * the two-argument form passes 4, so they are kept.
 */
public final class HScrollPickerView extends WRecyclerView {

    public HScrollPickerView(@NotNull Context context) {
        this(context, null, 6, 0);
    }

    public HScrollPickerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public HScrollPickerView(@NotNull Context pContext, @Nullable AttributeSet pAttributeSet,
                             int pCount) {
        super(pContext, pAttributeSet, pCount);
    }

    public HScrollPickerView(@NotNull Context pContext, @Nullable AttributeSet pAttributeSet,
                             int pCount, int pFlags) {
        this(
                pContext,
                (pCount & 2) != 0 ? null : pAttributeSet,
                0
        );
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0) {
            Checks.checkNotNullParameter("pContext");
            throw null;
        }
    }
}
