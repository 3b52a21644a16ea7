/*
 * Contract exposing the EditText inside a text input layout.
 */
package unnamed;

import android.widget.EditText;

/**
 * A text input layout around an EditText (Material TextInputLayout); RunnableTask's default case
 * asks the EditText for a new layout pass.
 */
public interface EditTextHost {
    EditText getEditText();
}
