/*
 * Shows a detail sheet for one promoted app. onLayoutReady reads the GrowthAppInfo from the
 * intent, clears the content container's margins, and fills the cover, icon, title and text views.
 * It then attaches GrowthClickListeners holding that same app to the header and footer containers,
 * differing only in their last argument. The two overrides supply the sheet's body and footer
 * layouts to SwipeBaseActivity.
 */
package com.caldazo.walkr.growth;

import android.view.ViewGroup;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;
import com.caldazo.walkr.view.RoundImageView;

import unnamed.GrowthAppInfo;
import unnamed.GrowthClickListener;
import unnamed.SwipeBaseActivity;

public final class GrowthSheetActivity extends SwipeBaseActivity {
    @Override
    public final void onLayoutReady() {
        // The launching intent must carry this extra; without it, bean is null and the first read
        // below throws NullPointerException.
        GrowthAppInfo bean = (GrowthAppInfo) getIntent().getSerializableExtra("growth_app_bean");

        // The cast requires the container's parent to give MarginLayoutParams, and setting the
        // params back applies the zeroed margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getContentContainer().getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        getContentContainer().setLayoutParams(params);

        ((RoundImageView) findViewById(R.id.cover)).setImageResource(bean.coverRes);
        ((RoundImageView) findViewById(R.id.icon)).setImageResource(bean.iconRes);
        ((ThemeTextView) findViewById(R.id.title)).setText(bean.titleRes);
        ((ThemeTextView) findViewById(R.id.content)).setText(bean.contentRes);

        ((ThemeRectRelativeLayout) headerContainerHolder.getValue()).setOnClickListener(
                new GrowthClickListener(bean, this, 0));
        ((ThemeRectRelativeLayout) footerContainerHolder.getValue()).setOnClickListener(
                new GrowthClickListener(bean, this, 1));
    }

    @Override
    public final int getContentLayout() {
        return R.layout.activity_growth_sheet;
    }

    @Override
    public final int getFooterLayout() {
        return R.layout.activity_growth_sheet_footer;
    }
}
