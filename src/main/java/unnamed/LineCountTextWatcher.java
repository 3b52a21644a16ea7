/*
 * Keeps a TextInputLayout in step with edits to its EditText. After each change it runs the
 * layout's w call and, depending on its q and y flags, its p and x calls. It also tracks the
 * EditText's line count, whose first baseline is taken at construction. When the count falls, the
 * EditText's minimum height is set back to the layout's z0 value.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountTextWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;
    public final EditText editText;
    /**
     * Line count seen at the previous afterTextChanged, used to tell whether lines were removed.
     */
    public int lastLineCount;

    public LineCountTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.inputLayout = textInputLayout;
        this.editText = editText;
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.inputLayout;
        textInputLayout.w(!textInputLayout.G0, false);
        if (textInputLayout.q) {
            textInputLayout.p(editable);
        }
        if (textInputLayout.y) {
            textInputLayout.x(editable);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int i = this.lastLineCount;
        if (lineCount != i) {
            // Restore the original minimum height once lines are removed
            if (lineCount < i) {
                int minimumHeight = editText.getMinimumHeight();
                int i2 = textInputLayout.z0;
                if (minimumHeight != i2) {
                    editText.setMinimumHeight(i2);
                }
            }
            this.lastLineCount = lineCount;
        }
    }

    /**
     * Only afterTextChanged reacts to edits. This callback and onTextChanged do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
