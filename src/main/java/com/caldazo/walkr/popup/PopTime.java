/*
 * Popup for the pop_time layout that narrows to 146 dp the width PopBase uses to cap side margins,
 * and replaces the shared corner dimension with a fixed 22 dp radius.
 */
package com.caldazo.walkr.popup;

import android.content.Context;
import android.util.TypedValue;

import com.caldazo.walkr.R;

import unnamed.DimensionUtils;

public final class PopTime extends PopBase {
    public PopTime(Context context) {
        super(context);
        context.getClass();
    }

    @Override
    public final int getCornerRadius() {
        return DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
    }

    @Override
    public final int getPopWidth() {
        return DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 146.0f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_time;
    }
}
