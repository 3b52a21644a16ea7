/*
 * Reacts to drawer open and close events for one NavigationView and ignores events for any other
 * view. Opening posts a presenter update step; closing dismisses the presenter's popup and may
 * reset w.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

public final class NavigationDrawerListener extends NoOpClickListener {
   public final NavigationView navigationView;

   public NavigationDrawerListener(NavigationView navigationView) {
      this.navigationView = navigationView;
   }

   @Override
   public final void onDrawerOpened(View view) {
      NavigationView navigationView = this.navigationView;
      if (view == navigationView) {
         NavigationPresenter presenter = navigationView.C;
         // Fails here, not later inside the posted task, when the presenter is null.
         Objects.requireNonNull(presenter);
         // Task 15 calls setUpdateSuspended(true) on the presenter on a later pass of the view's
         // queue, not inside this callback.
         view.post(new RunnableTask(15, presenter));
      }

   }

   @Override
   public final void onDrawerClosed(View view) {
      NavigationView navigationView = this.navigationView;
      if (view == navigationView) {
         NavigationPresenter presenter = navigationView.C;
         presenter.dismissPopup();
         // The reset and the h call run only when x is set and w is nonzero; clearing w first
         // means a second close skips them.
         if (navigationView.x && navigationView.w != 0) {
            navigationView.w = 0;
            navigationView.h(navigationView.getWidth(), navigationView.getHeight());
         }
      }

   }
}
