/*
 * Drives one Animatable through the start2 and stop2 hooks of FabAnimationBase. Both calls go to
 * the same object, and only variant decides how that object is reached.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends FabAnimationBase {
   public final Animatable animatable;
   public final int variant;

   public AnimatableController(Animatable animatable, int variant) {
      super();
      this.variant = variant;
      this.animatable = animatable;
   }

   @Override
   public final void start2() {
      int variant = this.variant;
      Animatable target;
      switch (variant) {
         case 0:
            target = this.animatable;
            break;
         // Any nonzero variant casts to AnimatedVectorHolder before starting, so an animatable of
         // another type throws ClassCastException here; variant 0 calls through Animatable.
         default:
            target = this.animatable;
            ((AnimatedVectorHolder)target).start();
            return;
      }

      target.start();
   }

   @Override
   public final void stop2() {
      int variant = this.variant;
      Animatable target;
      switch (variant) {
         case 0:
            target = this.animatable;
            break;
         // Same cast rule as start2.
         default:
            target = this.animatable;
            ((AnimatedVectorHolder)target).stop();
            return;
      }

      target.stop();
   }
}
