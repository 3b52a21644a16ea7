/*
 * Editor-action listener that handles only Done, hiding the keyboard and clearing focus; other
 * actions go on to the default handling.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.caldazo.walkr.theme.ThemeEditText;

/**
 * IME action of ThemeEditText: Done hides the soft keyboard and drops the focus.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ThemeEditText editText;

    public EditorActionListener(ThemeEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            // Returning false lets the framework handle Next, Search and the other actions.
            return false;
        }
        // The stored editText, not the view argument, supplies the context and the window token.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
        // True marks the action as consumed.
        return true;
    }
}
