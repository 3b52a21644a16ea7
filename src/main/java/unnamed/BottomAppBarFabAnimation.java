/*
 * Positions a floating action button sideways using a value the bottom app bar computes from the
 * stored offset, then registers a new FabVisibilityCallback on the button.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabAnimation extends FabAnimationBase {
   public final BottomAppBar bottomAppBar;
   public final int offset;

   public BottomAppBarFabAnimation(BottomAppBar bottomAppBar, int offset) {
      this.bottomAppBar = bottomAppBar;
      this.offset = offset;
   }

   @Override
   public final void animate(FloatingActionButton button) {
      int unusedW0 = BottomAppBar.w0;
      BottomAppBar bar = this.bottomAppBar;
      int offset = this.offset;
      // The bar's C method turns the stored offset into the X translation, and that translation is
      // set before the callback is attached.
      float translation = bar.C(offset);
      button.setTranslationX(translation);
      FabVisibilityCallback callback = new FabVisibilityCallback();
      button.l(callback, true);
   }
}
