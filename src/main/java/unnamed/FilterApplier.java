/*
 * Reprocesses a TextView's text through the shared TextProcessor when the task runs, and restores
 * the selection afterwards. The view and the filter are held only weakly, so a pending task keeps
 * neither alive. applyFilter does its work only when both references still resolve, the filter is
 * still one of the view's filters by identity, and the view is attached to a window. In that case
 * the processed text replaces the current text and the selection is set again.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterApplier extends ViewRunnable {
    /**
     * Either referent may be collected before applyFilter runs, and a null referent ends the
     * method without changes.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public FilterApplier(TextView textView, ProcessingInputFilter inputFilter) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(inputFilter);
    }

    @Override
    public final void applyFilter() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        if (filter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters == null) {
                return;
            }
            for (int i = 0; i < filters.length; i++) {
                // The filter is matched by reference, not by equals.
                if (filters[i] == filter) {
                    // Reprocess the text only while the filter is still installed on an attached view
                    if (textView.isAttachedToWindow()) {
                        CharSequence text = textView.getText();
                        TextProcessor processor = TextProcessor.getInstance();
                        int length = text == null ? 0 : text.length();
                        CharSequence processed = processor.process(text, 0, length);
                        // If the processor returns the same instance, nothing changed, so setText
                        // and selection handling are skipped.
                        if (text == processed) {
                            return;
                        }
                        // Selection ends are read from the processed sequence before setText, and
                        // -1 means that end is absent.
                        int selectionStart = Selection.getSelectionStart(processed);
                        int selectionEnd = Selection.getSelectionEnd(processed);
                        textView.setText(processed);
                        if (processed instanceof Spannable) {
                            Spannable spannable = (Spannable) processed;
                            // With both ends present the range is restored. With only one end
                            // present the cursor collapses to that offset, and with neither the
                            // selection is left alone.
                            if (selectionStart >= 0 && selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionStart, selectionEnd);
                                return;
                            } else if (selectionStart >= 0) {
                                Selection.setSelection(spannable, selectionStart);
                                return;
                            } else if (selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionEnd);
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                    return;
                }
            }
        }
    }
}
