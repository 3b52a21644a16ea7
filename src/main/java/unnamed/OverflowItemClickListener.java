/*
 * Turns a click on an overflow menu item into a simulated click on the view it represents, and
 * mirrors checkable state on the stored item.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.overflow.OverflowLinearLayout;

public final class OverflowItemClickListener implements MenuItem.OnMenuItemClickListener {
   public final View anchorView;
   public final MenuItem menuItem;

   public OverflowItemClickListener(View anchorView, MenuItem menuItem) {
      this.anchorView = anchorView;
      this.menuItem = menuItem;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      int unusedI = OverflowLinearLayout.i;
      this.anchorView.performClick();
      MenuItem menuItem = this.menuItem;
      // The stored item is toggled, not the clicked one, and only when it is checkable; returning
      // true marks the click as handled.
      if (menuItem.isCheckable()) {
         menuItem.setChecked(!menuItem.isChecked());
      }

      return true;
   }
}
