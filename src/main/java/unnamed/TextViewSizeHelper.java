/*
 * Text size helper for one AppCompatTextView; setTextSize hands that view, the unit and the size
 * to the static AppCompatTextView.g method.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewSizeHelper extends BaseTextSizeHelper {
    public final AppCompatTextView textView;

    public TextViewSizeHelper(AppCompatTextView textView) {
        super(textView);
        this.textView = textView;
    }

    @Override
    public final void setTextSize(int unit, float size) {
        AppCompatTextView textView = this.textView;
        AppCompatTextView.g(textView, unit, size);
    }
}
