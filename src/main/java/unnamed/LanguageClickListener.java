/*
 * Makes the clicked row's language the sheet's selection and restyles every row from it. Rows are
 * looked up in sheet.cache by language code, so every code in items needs a cached row, or
 * findViewById fails on null. Because every row is restyled, not only the old and new pick, the
 * previous selection never has to be remembered.
 */
package unnamed;

import android.view.View;

import com.caldazo.walkr.R;
import com.caldazo.walkr.sheet.SheetLanguage;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;

import java.util.List;

/**
 * Click on a row of the language sheet: that language becomes the sheet's pick and the rows
 * show it with the selected colour modes (2/0), every other row with 1/5.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final SheetLanguage sheet;
    public final List items;
    public final int index;
    public final int kind;

    public LanguageClickListener(SheetLanguage sheet, List items, int index, int kind) {
        this.sheet = sheet;
        this.items = items;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The pick is stored before the loop, so the comparison below marks exactly the clicked
        // language. index is the position in items captured when the listener was built.
        sheet.language = ((LanguageItem) items.get(index)).code;
        for (Object item : items) {
            String code = ((LanguageItem) item).code;
            View row = (View) sheet.cache.get(code);
            ThemeRectRelativeLayout container = (ThemeRectRelativeLayout) row.findViewById(R.id.language_container);
            ThemeTextView name = (ThemeTextView) row.findViewById(R.id.language_name);
            // Codes are compared with equals, so duplicate codes in items would all show as
            // selected.
            if (code.equals(sheet.language)) {
                container.setColorMode(2);
                name.setColorMode(0);
            } else {
                container.setColorMode(1);
                name.setColorMode(5);
            }
        }
    }
}
