/*
 * A mutable holder for a view's start point, offsets, size, visibility and scale. Scale starts at
 * 1.
 */
package unnamed;

public final class ViewState {
   public float startX;
   public float startY;
   public int left;
   public int top;
   public float width;
   public float height;
   public boolean visible;
   public float scale = 1.0F;
}
