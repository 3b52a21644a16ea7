/*
 * On each frame of a color animation, blends the app bar's B color with the stored color state
 * list's default color and tints the tint target with the result. The animated value is the blend
 * fraction. The layout's C drawable receives the same color, but only when its D key equals the
 * stored key. Listeners in w are checked before the search bars, and the search bars held in x
 * then get their own blend.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class SearchBarTintUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final AppBarLayout appBarLayout;
   public final ColorStateList colorStateList;
   public final TintTarget tintTarget;
   public final Integer colorKey;

   public SearchBarTintUpdater(
      AppBarLayout appBarLayout, ColorStateList colorStateList, TintTarget tintTarget, Integer colorKey
   ) {
      this.appBarLayout = appBarLayout;
      this.colorStateList = colorStateList;
      this.tintTarget = tintTarget;
      this.colorKey = colorKey;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int unusedG = AppBarLayout.G;
      AppBarLayout layout = this.appBarLayout;
      AbstractCollection searchBarHolders = layout.x;
      ArrayList listeners = layout.w;
      // The animated value must be a Float; any other type throws ClassCastException.
      float fraction = (Float) animator.getAnimatedValue();
      int blended = ColorMath.blendColor(layout.B, fraction, this.colorStateList.getDefaultColor());
      ColorStateList blendedList = ColorStateList.valueOf(blended);
      TintTarget tint = this.tintTarget;
      tint.setTint(blendedList);
      if (layout.C != null) {
         Integer currentKey = layout.D;
         // The keys are compared with equals, so different Integer objects with the same value
         // match, and a null D skips this tint.
         if (currentKey != null && currentKey.equals(this.colorKey)) {
            layout.C.setTint(blended);
         }
      }

      if (!listeners.isEmpty()) {
         int size = listeners.size();

         for (int index = 0; index < size; index++) {
            Object listener = listeners.get(index);
            if (listener == null) {
               if (tint.target.pending != null) {
                  throw null;
               }
            } else {
               // The first non-null listener reports and ends the whole update, so the search bars
               // are not tinted on that frame.
               ErrorReporter.report();
               return;
            }
         }
      }

      if (!searchBarHolders.isEmpty()) {
         Iterator iterator = searchBarHolders.iterator();

         while (iterator.hasNext()) {
            SearchBarHolder holder = (SearchBarHolder) iterator.next();
            SearchBar searchBar = holder.searchBar;
            ColorStateList liftColor = searchBar.e0;
            // Bars with no e0 are skipped; for the others, c0 is blended with e0's default color
            // by the same fraction and applied to q0.
            if (liftColor != null) {
               int blendedColor = ColorMath.blendColor(searchBar.c0, fraction, liftColor.getDefaultColor());
               ColorStateList blendedColorList = ColorStateList.valueOf(blendedColor);
               searchBar.q0.setTint(blendedColorList);
            }
         }
      }
   }
}
