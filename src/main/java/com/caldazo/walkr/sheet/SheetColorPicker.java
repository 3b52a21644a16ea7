/*
 * Sheet that only names the color-picker layout; it is constructed with a null context.
 */
package com.caldazo.walkr.sheet;

import com.caldazo.walkr.R;

public final class SheetColorPicker extends SheetBase {
    @Override
    public int getLayoutId() {
        return R.layout.sheet_color_picker;
    }

    protected SheetColorPicker() {
        super(null);
    }
}
