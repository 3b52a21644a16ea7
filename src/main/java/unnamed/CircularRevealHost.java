package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Interface for views that can be revealed by drawing a circular reveal. */
public interface CircularRevealHost {

  /** Draws the revealed area of the view onto the given {@link android.graphics.Canvas}. */
  void drawReveal(Canvas canvas);

  /** Returns the current info for the circular portion of the view that is being revealed. */
  RevealInfo getRevealInfo();

  /** Sets info for the circular portion of the view that should be revealed. */
  void setRevealInfo(RevealInfo revealInfo);

  /** Returns whether the revealed view is opaque. */
  boolean isRevealOpaque();

  /** Sets a Drawable that is shown on top of the content as part of the reveal. */
  void setCircularRevealOverlayDrawable(Drawable drawable);

  /** Sets a scrim color that is drawn on top of the view's content. */
  void setCircularRevealScrimColor(int color);

  /** Returns the scrim color that is drawn on top of the view's content. */
  int getCircularRevealScrimColor();

  /** Builds the cache used while a reveal is running. */
  void buildRevealCache();

  /** Destroys the cache built for a reveal. */
  void destroyRevealCache();
}
