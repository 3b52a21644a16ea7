/*
 * Scrolls a RecyclerView so that the child whose centre is nearest the middle of the padded layout
 * area becomes centred. attachToRecyclerView moves the scroll listener and the fling listener from
 * any previous view to the new one and then snaps once. snapToTargetView chains findSnapView
 * (which runs findCenterView on the scrolling axis), calculateDistanceToFinalSnap and the k0
 * scroll call. Axis helpers are cached and rebuilt whenever the layout manager changes.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PageSnapHelper extends FlingListener {
    public RecyclerView recyclerView;

    public final SnapScrollListener scrollListener = new SnapScrollListener(this);

    public OrientedAxisHelper horizontalHelper;

    public OrientedAxisHelper verticalHelper;

    public static int distanceToCenter(View targetView,
                                       LayoutAxisHelper helper) {
        final int childCenter = helper.getStart(targetView)
                + (helper.getMeasurement(targetView) / 2);
        final int containerCenter =
                helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        // The result is positive when the child's centre lies past the container's. Example: a
        // child starting at 100 and measuring 200 has its centre at 200; with padding start 0 and
        // total space 300 the container centre is 150, so the result is 50.
        return childCenter - containerCenter;
    }

    //Return the child view that is currently closest to the center of this parent.
    public static View findCenterView(LayoutManagerBase layoutManager, LayoutAxisHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center =
                helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        // Starting at Integer.MAX_VALUE means the first child is always taken; the strict
        // comparison below keeps the earlier child when two are equally close.
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getStart(child)
                    + (helper.getMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            /** if child center is closer than previous closest, set it as closest  **/
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again returns early, so its listeners are not registered a
        // second time.
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        if (this.recyclerView != null) {
            ArrayList onScrollListeners = this.recyclerView.o0;
            if (onScrollListeners != null) {
                onScrollListeners.remove(scrollListener);
            }
            this.recyclerView.setOnFlingListener(null);
        }

        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            if (this.recyclerView.getOnFlingListener() != null) {
                // This check runs before either listener is registered, so an existing fling
                // listener is not replaced.
                ExceptionUtils.illegalState("An instance of OnFlingListener already set.");
                return;
            }
            this.recyclerView.j(scrollListener);
            this.recyclerView.setOnFlingListener(this);
            new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            snapToTargetView();
        }
    }

    public final int[] calculateDistanceToFinalSnap(
            LayoutManagerBase layoutManager,
            View targetView) {
        // Index 0 holds the vertical-axis distance and index 1 the horizontal one; any axis the
        // layout manager cannot scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollVertically()) {
            out[0] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollHorizontally()) {
            out[1] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    public View findSnapView(LayoutManagerBase layoutManager) {
        // Horizontal scrolling is checked first, so a manager that scrolls both ways picks its
        // snap view by horizontal distance.
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
        return null;
    }

    public final LayoutAxisHelper getVerticalHelper(LayoutManagerBase layoutManager) {
        // The helper is rebuilt when it is missing or bound to a different layout manager;
        // vertical helpers use mode 0 and horizontal helpers use mode 1.
        if (verticalHelper == null || (LayoutManagerBase) verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new OrientedAxisHelper(layoutManager, 0);
        }
        return verticalHelper;
    }

    public final LayoutAxisHelper getHorizontalHelper(LayoutManagerBase layoutManager) {
        if (horizontalHelper == null || (LayoutManagerBase) horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper =
                    new OrientedAxisHelper(layoutManager, 1);
        }
        return horizontalHelper;
    }

    public final void snapToTargetView() {
        if (recyclerView == null) {
            return;
        }
        LayoutManagerBase layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // A view that is already centred produces no scroll call.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.k0(snapDistance[0], snapDistance[1], false);
        }
    }
}
