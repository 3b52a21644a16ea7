/*
 * Screen on top of SwipeBaseActivity that supplies the battery-optimization layout and a 40 dp
 * default top margin, then attaches a click listener to the open button once the layout is ready.
 */
package com.caldazo.walkr.notification;

import android.util.TypedValue;

import com.caldazo.walkr.R;

import unnamed.DimensionUtils;
import unnamed.SwipeBaseActivity;
import unnamed.ViewClickListener;

public final class NotificationBatteryActivity extends SwipeBaseActivity {
    @Override
    public final int getContentLayout() {
        return R.layout.activity_battery_opt;
    }

    @Override
    public final int getDefaultTopMargin() {
        return DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 40.0f);
    }

    @Override
    public final void onLayoutReady() {
        findViewById(R.id.button_open).setOnClickListener(new ViewClickListener(7, this));
    }
}
