/*
 * One listener class serves the backdrop and both buttons of the language sheet, told apart only
 * by the kind fixed at construction.
 */
package unnamed;

import android.view.View;

import com.caldazo.walkr.sheet.SheetLanguage;

/**
 * Clicks of the language sheet; kind 0 is the backdrop and 2 the negative button, which hide the
 * sheet, kind 1 the positive button, which hides it and hands the picked language to its
 * listener.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final SheetLanguage sheet;
    public final int kind;

    public SheetClickListener(SheetLanguage sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // hide runs for every kind and before the callback, so the listener is handed the language
        // only after hide has been called; kinds other than 1 do nothing more.
        sheet.hide();
        if (kind == 1) {
            // language is read at click time, so the listener gets whatever the sheet holds when
            // the button is tapped.
            sheet.getOnSelect().invoke(sheet.language);
        }
    }
}
