/*
 * Activity on SwipeBaseActivity that supplies the widget guide layout resource through
 * getContentLayout.
 */
package com.caldazo.walkr.widget;

import com.caldazo.walkr.R;

import unnamed.SwipeBaseActivity;

public final class WidgetGuideActivity extends SwipeBaseActivity {
    public final int layoutResId = R.layout.activity_widget_guide;

    @Override
    public final int getContentLayout() {
        return layoutResId;
    }
}
