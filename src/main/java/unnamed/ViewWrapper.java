/*
 * Hides the soft keyboard shown for the window that the wrapped view is attached to.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft-keyboard control of a window's view.
 */
public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public void hide() {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 sets neither hide restriction, so the keyboard is hidden however it was opened.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
