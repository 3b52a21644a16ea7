/*
 * Shows text on one line and in upper case: the single-line transformation runs first, its result
 * is upper-cased with the locale field, and null stays null.
 */
package unnamed;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsSingleLineTransformation extends SingleLineTransformationMethod {
   public Locale locale;

   @Override
   public final CharSequence getTransformation(CharSequence source, View view) {
      CharSequence value = super.getTransformation(source, view);
      return value != null ? value.toString().toUpperCase(this.locale) : null;
   }
}
