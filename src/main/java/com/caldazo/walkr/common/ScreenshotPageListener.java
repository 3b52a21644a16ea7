/*
 * ViewPager calls onPageSelected with the absolute page number. The listener passes that number to
 * the activity first, then maps it onto a screenshot index to recolour the circles.
 */
package com.caldazo.walkr.common;

import androidx.viewpager.widget.ViewPager;

import com.caldazo.walkr.theme.ThemeCircleLayout;

import java.util.List;

/**
 * Follows UpgradeActivity's screenshot pager: keeps the activity's current page (the auto-scroll
 * goes on from where a swipe left it) and fills the indicator circle of the shown screenshot with
 * the theme colour, the others with the card colour they start with.
 */
public final class ScreenshotPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final UpgradeActivity activity;
    public final List<ThemeCircleLayout> circles;
    public final UpgradeModel model;

    public ScreenshotPageListener(UpgradeActivity activity, List<ThemeCircleLayout> circles, UpgradeModel model) {
        this.activity = activity;
        this.circles = circles;
        this.model = model;
    }

    @Override
    public void onPageSelected(int position) {
        activity.setCurrentPage(position);
        // This uses the same modulo as ScreenshotAdapter. With 5 screenshots, page 12 gives 2, so
        // circle 2 gets mode 2 and every other circle gets mode 1. Circles beyond the screenshot
        // count are never lit.
        int shown = position % model.screenshots.size();
        for (int i = 0; i < circles.size(); i++) {
            circles.get(i).setColorMode(i == shown ? 2 : 1);
        }
    }
}
