/*
 * Copies a TextView's text direction heuristic onto a StaticLayout.Builder and reports whether the
 * view scrolls horizontally.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextDirectionCompatImpl extends TextDirectionBase {
   @Override
   public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
      builder.setTextDirection(textView.getTextDirectionHeuristic());
   }

   @Override
   public boolean isScrollable(TextView textView) {
      return textView.isHorizontallyScrollable();
   }
}
