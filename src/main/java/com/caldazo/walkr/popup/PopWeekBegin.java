/*
 * Builds a single-choice menu with two entries, Sunday and Monday, labelled from string resources.
 * populateItems hands both entries to the dispatcher in one list, and getListener returns null, so
 * this class supplies no item listener.
 */
package com.caldazo.walkr.popup;

import com.caldazo.walkr.R;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.MenuEntry;
import unnamed.MenuItemListener;
import unnamed.MenuMode;

public final class PopWeekBegin extends PopMenu {
    @Override
    public final MenuMode getSelectionMode() {
        return MenuMode.SELECT_SINGLE;
    }

    @Override
    public MenuItemListener getListener() {
        return null;
    }

    @Override
    public final void populateItems(ActionDispatcher dispatcher) {
        ArrayList<MenuEntry> entries = new ArrayList<>();
        // Ids 1 and 2 are the values for Sunday and Monday.
        entries.add(new MenuEntry(1, null, getContext().getString(R.string.setting_week_begin_sunday), 957));
        entries.add(new MenuEntry(2, null, getContext().getString(R.string.setting_week_begin_monday), 957));
        // Both entries are built before the dispatcher is invoked once with the complete list.
        dispatcher.invoke(entries);
    }

    protected PopWeekBegin() {
        super(null);
    }
}
