/*
 * Hosts a panel's content, giving its presenter first claim on key events and closing the panel
 * when a touch begins outside the view's bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout {
   public final PanelPresenter presenter;

   public DialogContentLayout(PanelPresenter presenter, ThemedContext context) {
      super(context);
      this.presenter = presenter;
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      // The normal view dispatch runs only when the presenter returns false.
      return this.presenter.handleKeyEvent(event) || super.dispatchKeyEvent(event);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      // Action 0 is ACTION_DOWN; move and up events always fall through to the default
      // interception.
      if (event.getAction() == 0) {
         int x = (int)event.getX();
         int y = (int)event.getY();
         // A touch down outside the bounds dismisses the panel
         if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
            PanelPresenter presenter = this.presenter;
            // Closes menu view 0, and returning true consumes the gesture so child views never
            // receive it.
            presenter.dismissMenu(presenter.getMenuView(0), true);
            return true;
         }
      }

      return super.onInterceptTouchEvent(event);
   }

   @Override
   public final void setBackgroundResource(int resId) {
      // Resolves the resource through SystemBarsStrategy instead of the default lookup.
      this.setBackgroundDrawable(SystemBarsStrategy.resolveDrawable(this.getContext(), resId));
   }
}
