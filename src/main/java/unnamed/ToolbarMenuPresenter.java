/*
 * Manages a toolbar's collapsible action view for a menu. expandItemActionView puts the item's
 * action view into the toolbar, moves the other children, except toolbar.f and views marked index
 * 2, into the list toolbar.J, and records the item in expandedItem; collapseItemActionView
 * reverses this. updateMenuView and initForMenu collapse a stale expansion when the item has left
 * the menu or the menu is replaced. onSaveInstanceState returns null, and sub-menu selection
 * returns false.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuPresenter implements MenuItemPresenter {
    public final Toolbar toolbar;
    public MenuModel menu;
    public MenuEntry expandedItem;

    public ToolbarMenuPresenter(final Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        // Clean up old menu first
        if (this.menu != null && expandedItem != null) {
            this.menu.collapseItem(expandedItem);
        }
        this.menu = menu;
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        if (expandedItem != null) {
            // Check whether menu has been closed or whether menu item has changed for the
            // expanded item.
            boolean isExpandedItemStillPresent = false;
            if (menu != null) {
                // Matching is by identity, and a null menu counts as the item being gone, so the
                // expansion is collapsed.
                final int count = menu.items.size();
                for (int i = 0; i < count; i++) {
                    final MenuItem item = menu.getItem(i);
                    if (item == expandedItem) {
                        isExpandedItemStillPresent = true;
                        break;
                    }
                }
            }
            if (!isExpandedItemStillPresent) {
                collapseItemActionView(expandedItem);
            }
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        return false;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {

    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuEntry item) {
        toolbar.c();

        ViewParent parent = toolbar.m.getParent();
        // A view that has another parent cannot be added, so it is detached first; a view that is
        // already a child of the toolbar is left in place.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.m);
            }
            toolbar.addView(toolbar.m);
        }

        toolbar.n = item.getActionView();
        expandedItem = item;

        parent = toolbar.n.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.n);
            }
            ToolbarItemParams lp = Toolbar.h();
            // Horizontal placement is forced to START, while the vertical bits of toolbar.s are
            // kept.
            lp.gravity = Gravity.START | (toolbar.s & Gravity.VERTICAL_GRAVITY_MASK);
            // 2 marks the expanded action view
            lp.index = 2;
            toolbar.n.setLayoutParams(lp);
            toolbar.addView(toolbar.n);
        }

        // Runs after the index 2 marker is set, so the action view survives the sweep.
        removeUnusedChildViews();
        toolbar.requestLayout();
        item.actionViewExpanded = true;
        item.menu.onItemsChanged(false);

        // Finally, notify the action view of the expansion
        if (toolbar.n instanceof CollapsibleView) {
            ((CollapsibleView) toolbar.n).onActionViewExpanded();
        }
        toolbar.u();
        return true;
    }

    @Override
    public final boolean collapseItemActionView(MenuEntry item) {
        if (toolbar.n instanceof CollapsibleView) {
            ((CollapsibleView) toolbar.n).onActionViewCollapsed();
        }

        toolbar.removeView(toolbar.n);
        toolbar.removeView(toolbar.m);
        toolbar.n = null;
        final int childCount = toolbar.J.size();
        // Walks J from its end. removeUnusedChildViews filled it from the last child backwards, so
        // children A, B, C stashed as [C, B, A] are re-added as A, B, C.
        for (int i = childCount - 1; i >= 0; i--) {
            toolbar.addView((View) toolbar.J.get(i));
        }
        // Clearing J stops the same views from being re-added on the next collapse.
        toolbar.J.clear();
        expandedItem = null;
        toolbar.requestLayout();
        item.actionViewExpanded = false;
        item.menu.onItemsChanged(false);
        toolbar.u();
        return true;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {

    }

    private void removeUnusedChildViews() {
        final int childCount = toolbar.getChildCount();
        // Iterating from the end keeps indices valid while removeViewAt shifts later children.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = toolbar.getChildAt(i);
            // Every child must carry ToolbarItemParams, or this cast throws.
            final ToolbarItemParams lp = (ToolbarItemParams) child.getLayoutParams();
            if (lp.index != 2 && child != toolbar.f) {
                toolbar.removeViewAt(i);
                toolbar.J.add(child);
            }
        }
    }
}
