/*
 * Gives a MotionButton a rounded-rectangle outline covering the button's own width and height, not
 * the passed view's; mode picks how the corner radius is found.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionButton;

public final class MotionButtonOutlineProvider extends ViewOutlineProvider {
   public final MotionButton button;
   public final int mode;

   public MotionButtonOutlineProvider(MotionButton button, int mode) {
      super();
      this.mode = mode;
      this.button = button;
   }

   public final void getOutline(View view, Outline outline) {
      MotionButton button = this.button;
      switch (this.mode) {
         // Mode 0 scales the radius to the shorter side: width 100, height 40 and button.i of 1
         // give 40 * 1 / 2 = 20.
         case 0:
            int outlineOffsetX = button.getWidth();
            int height = button.getHeight();
            outline.setRoundRect(0, 0, outlineOffsetX, height, Math.min(outlineOffsetX, height) * button.i / 2.0F);
            break;
         // Any other mode passes button.j straight through as the radius.
         default:
            outline.setRoundRect(0, 0, button.getWidth(), button.getHeight(), button.j);
      }

   }
}
