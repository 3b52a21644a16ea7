/*
 * Tracks which of two input chips is active and shows that as check marks. selection starts at 10,
 * so until it changes, resetChecked checks the hour chip.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The text input mode of a TimePickerDialog (Material TimePickerTextInputPresenter): hour and
 * minute fields with their labels, and the field in use (selection: 10 hour, 12 minute).
 */
public final class TextInputTimePresenter implements TimePresenter {
    public final ChipTextInputComboView hourInput = new ChipTextInputComboView();
    public final ChipTextInputComboView minuteInput = new ChipTextInputComboView();
    public TextView hourText;
    public TextView minuteText;
    public int selection = 10;

    /**
     * Static, so any view can close the keyboard; the view's window token tells the input method
     * which window to hide it from.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Checks the chip of the field in use and unchecks the other.
     */
    public void resetChecked() {
        // A selection other than 10 or 12 leaves both chips unchecked.
        hourInput.setChecked(selection == 10);
        minuteInput.setChecked(selection == 12);
    }
}
