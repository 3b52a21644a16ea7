/*
 * Global-layout callback whose type chooses the work: type 0 forwards to the view's
 * onLayoutChanged, and any other type sizes and positions the ScrollTabLayout's indicator under
 * the tab at pendingIndex.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldazo.walkr.view.tab.ScrollTabLayout;

public final class ScrollTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final View view;

    public ScrollTabLayoutListener(View view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type) {
            case 0:
                ((LayoutObservingView) view).onLayoutChanged();
                break;
            default:
                ScrollTabLayout scrollTabLayout = (ScrollTabLayout) view;
                View indicator = scrollTabLayout.gradual;
                int[] layoutLocation = scrollTabLayout.scrollLocation;
                int[] childLocation = scrollTabLayout.tabLocation;
                LinearLayout linearLayout = scrollTabLayout.tabContainer;
                int index = scrollTabLayout.pendingIndex;
                // When pendingIndex is out of range, nothing is placed and mTabLayoutListener is
                // not removed.
                if (index >= 0 && index < linearLayout.getChildCount()) {
                    // The listener is removed before measuring, so the placement happens once per
                    // registration.
                    linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(scrollTabLayout.mTabLayoutListener);
                    View childAt = linearLayout.getChildAt(scrollTabLayout.pendingIndex);
                    childAt.getLocationInWindow(childLocation);
                    scrollTabLayout.getLocationInWindow(layoutLocation);
                    ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                    // Assumes the indicator sits in a RelativeLayout, because its layout params
                    // are cast to that type.
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                    layoutParams2.width = childAt.getWidth();
                    // Converts window coordinates into the layout's scrolled content space:
                    // scrollX 40, a tab window x of 300 and a layout window x of 20 give a left
                    // margin of 320.
                    layoutParams2.leftMargin = (scrollTabLayout.getScrollX() + childLocation[0]) - layoutLocation[0];
                    indicator.setLayoutParams(layoutParams2);
                    return;
                }
                return;
        }
    }
}
