/*
 * A tab indicator interpolator with two behaviours chosen by a constructor integer. Mode 0 slides
 * and stretches the indicator between the two tabs using sine easing. Any other value keeps the
 * indicator over one tab and cross-fades its alpha.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends TabIndicatorInterpolator {
    public final int mode;

    /**
     * 0 selects the stretch animation, and every other value selects the fade animation.
     */
    public TabIndicatorAnimator(int type) {
        this.mode = type;
    }

    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View selectedTab, View prevTab, float fraction, Drawable indicatorDrawable) {
        switch (mode) {
            case 0:
                // Stretch the indicator between both tabs
                RectF selectedBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, selectedTab);
                RectF prevBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, prevTab);
                double value;
                float startFract, endFract;
                // Whichever edge leads the motion uses sin and the trailing edge uses 1 - cos, so
                // the leading edge moves first and the indicator stretches before it shrinks. At
                // fraction 0.5, value is π/4, giving 0.707 for sin and 0.293 for 1 - cos.
                if (selectedBounds.left < prevBounds.left) {
                    value = (fraction * 3.141592653589793d) / 2.0d;
                    startFract = (float) (1.0d - Math.cos(value));
                    endFract = (float) Math.sin(value);
                } else {
                    value = (fraction * 3.141592653589793d) / 2.0d;
                    startFract = (float) Math.sin(value);
                    endFract = (float) (1.0d - Math.cos(value));
                }

                // Only left and right change, and top and bottom are kept from the drawable's
                // current bounds.
                indicatorDrawable.setBounds(InterpolationUtils.interpolate((int) selectedBounds.left, startFract, (int) prevBounds.left),
                        indicatorDrawable.getBounds().top,
                        InterpolationUtils.interpolate((int) selectedBounds.right, endFract, (int) prevBounds.right),
                        indicatorDrawable.getBounds().bottom);
                return;
            default:
                // Fade out over the first tab, then fade in over the second
                boolean useSelected = fraction < 0.5f;
                // Below 0.5 the bounds follow selectedTab, and from 0.5 on they follow prevTab, so
                // the position jumps exactly once, at the midpoint, when alpha is at its lowest.
                View view = useSelected ? selectedTab : prevTab;
                RectF startBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, view);
                float alpha;
                if (fraction < 0.5f) {
                    alpha = InterpolationUtils.mapRange(1.0f, 0.0f, 0.0f, 0.5f, fraction);
                } else {
                    alpha = InterpolationUtils.mapRange(0.0f, 1.0f, 0.5f, 1.0f, fraction);
                }

                indicatorDrawable.setBounds((int) startBounds.left, indicatorDrawable.getBounds().top, (int) startBounds.right, indicatorDrawable.getBounds().bottom);
                // Alpha in 0..1 is scaled to the drawable's 0..255 range and truncated, so 0.5
                // becomes 127.
                indicatorDrawable.setAlpha((int) (alpha * 255.0f));
                return;
        }
    }
}
