/*
 * Sheet that inflates the calendar-select layout. getBaseThemeActivity returns null, and the
 * constructor passes a null context to the base class.
 */
package com.caldazo.walkr.sheet;

import com.caldazo.walkr.R;

import unnamed.BaseThemeActivity;

public final class SheetCalendar extends SheetBase {
    @Override
    public int getLayoutId() {
        return R.layout.pop_calendar_select;
    }

    public final BaseThemeActivity getBaseThemeActivity() {
        return null;
    }

    protected SheetCalendar() {
        super(null);
    }
}
