/*
 * Supplies pager pages by building a new ImageView for each position and removing it again when
 * the pager drops the page. Only the pages the pager keeps are in the container.
 */
package com.caldazo.walkr.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of UpgradeActivity's screenshot pager. The pages repeat the model's screenshots without
 * end, so the screen can start in the middle and scroll either way: page i shows screenshot
 * i modulo their count.
 */
public final class ScreenshotAdapter extends PagerAdapter {
    public final Context context;
    public final UpgradeModel model;

    public ScreenshotAdapter(Context context, UpgradeModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make the end unreachable in practice, so the pager can be
        // started near the middle.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // The screenshot list must not be empty, because position % 0 throws. With 3 screenshots,
        // page 7 shows 7 % 3 = 1, the second one.
        image.setImageResource(model.screenshots.get(position % model.screenshots.size()));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
