package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Forwards adapter changes of the {@link ViewPager} attached to the provided {@link TabLayout}
 * to that TabLayout.
 */
public final class TabLayoutPagerListener implements PageChangeListener {
  public boolean shouldUpdate;
  public final TabLayout tabLayout;

  public TabLayoutPagerListener(TabLayout tabLayout) {
    this.tabLayout = tabLayout;
  }

  @Override
  public final void onAdapterChanged(ViewPager viewPager, PagerPage oldAdapter, PagerPage newAdapter) {
    // Forwards only when the changed pager is the one held in tabLayout.U. shouldUpdate is passed
    // through as it is.
    if (tabLayout.U == viewPager) {
      tabLayout.j(newAdapter, shouldUpdate);
    }
  }
}
